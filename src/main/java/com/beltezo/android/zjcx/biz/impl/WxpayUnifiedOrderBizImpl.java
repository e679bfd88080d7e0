/*
 * Requests a unified payment order in the background by posting the payment model as JSON to
 * Dictionarys.rootUrl() and parsing the reply into the unified order response type. The result
 * reaches the listener through runInUI, which skips reporting if the stored Future is cancelled
 * and otherwise chooses onSuccess or onFailue by the reply's success flag. A transport failure is
 * reported through onError with the ticket payment error string.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.WxpayUnifiedOrderBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostWxpayUnifiedOrderModel;
import com.beltezo.android.zjcx.model.receive.JsonWxpayUnifiedOrderModel;

import java.util.concurrent.Future;

public class WxpayUnifiedOrderBizImpl extends BaseImpl implements WxpayUnifiedOrderBiz {
    /**
     * Holds the Future of the last payment request, read by the result callback's cancellation
     * check.
     */
    Future future;

    @Override
    public void weChatPay(final PostWxpayUnifiedOrderModel model, final OnPostListener<JsonWxpayUnifiedOrderModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // On success, the parsed reply is what the listener receives to continue the
                    // payment.
                    final JsonWxpayUnifiedOrderModel jsonModel = getHttpConnectRest().fromJson(result, JsonWxpayUnifiedOrderModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (!future.isCancelled()) {
                                if (jsonModel.success)
                                    listener.onSuccess(jsonModel);
                                else
                                    listener.onFailue(jsonModel.msg);

                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // The listener gets the ticket payment error string rather than any server
                    // message.
                    onError(listener, getString(R.string.ticket_pay_error));
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void cancel() {

    }
}
