/*
 * Sends an Alipay unified-order request from the shared background executor and parses the JSON
 * reply into a JsonAlipayUnifiedOrderModel. The listener then hears the outcome on the main
 * handler's thread. The task's Future is kept so the UI callback can drop the reply once that
 * Future reports cancelled. A failed HTTP post skips parsing and reports a localized
 * payment-failure text through BaseImpl.onError.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.biz.AlipayUnifiedOrderBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostAlipayUnifiedOrderModel;
import com.beltezo.android.zjcx.model.receive.JsonAlipayUnifiedOrderModel;

import java.util.concurrent.Future;

public class AlipayUnifiedOrderBizImpl extends BaseImpl implements AlipayUnifiedOrderBiz {
    /**
     * Future of the most recent aliPay task, read by the main-thread callback when it decides
     * whether to deliver.
     */
    Future future;

    @Override
    public void aliPay(final PostAlipayUnifiedOrderModel model, final OnPostListener<JsonAlipayUnifiedOrderModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonAlipayUnifiedOrderModel jsonModel = getHttpConnectRest().fromJson(result, JsonAlipayUnifiedOrderModel.class);
                    AlipayUnifiedOrderBizImpl.this.runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // The check runs on the main thread after the post and the parsing
                            // have finished, so a task cancelled in the meantime still does its
                            // network work but calls neither listener method.
                            if (!future.isCancelled()) {
                                // The reply's success flag picks the callback: onSuccess receives
                                // the whole model, while onFailue receives only the server's msg
                                // text.
                                if (jsonModel.success) {
                                    listener.onSuccess(jsonModel);
                                } else {
                                    listener.onFailue(jsonModel.msg);
                                }
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // onError posts to Session.mHandler, so the failure reaches the listener on
                    // the same thread as the success path.
                    onError(listener, Session.mContext.getString(R.string.pay_failed_tips));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void cancel() {
    }
}
