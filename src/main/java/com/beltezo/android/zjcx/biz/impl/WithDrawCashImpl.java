/*
 * Sends a cash withdrawal request and a passenger transfer order list request in the background,
 * each posting its model as JSON to Dictionarys.rootUrl() and parsing the reply before reporting
 * through runInUI to an OnPostListener. Both methods store their Future in the shared future
 * field, and the result callback stays silent if that Future is cancelled. A transport failure
 * goes to onError with the withdrawal error string in both methods.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.WithDrawCashBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostDoDrawCashModel;
import com.beltezo.android.zjcx.model.post.PostPassengerTransferOrderListModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerTransferOrderListModel;

import java.util.concurrent.Future;

public class WithDrawCashImpl extends BaseImpl implements WithDrawCashBiz {

    /**
     * Both methods overwrite this, so the cancellation checks see the Future of whichever request
     * started last.
     */
    Future future;

    @Override
    public void doWithDrawCash(final PostDoDrawCashModel model, final OnPostListener<JsonBaseModel> listener) {

        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonBaseModel jsonModel = getHttpConnectRest().fromJson(result, JsonBaseModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Without braces the else binds to the inner if, so a cancelled
                            // request calls neither onSuccess nor onFailue.
                            if (!future.isCancelled())
                                if (jsonModel.success)
                                    listener.onSuccess(jsonModel);
                                else
                                    listener.onFailue(jsonModel.msg);

                        }
                    });
                } catch (HttpPostException e) {
                    onError(listener, getString(R.string.draw_cash_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void doWithPassengerTransferOrderList(final PostPassengerTransferOrderListModel model, final OnPostListener<JsonPassengerTransferOrderListModel> listener) {

        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // The order list reply has its own response type, so on success the listener
                    // gets the parsed list.
                    final JsonPassengerTransferOrderListModel jsonModel = getHttpConnectRest().fromJson(result, JsonPassengerTransferOrderListModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (!future.isCancelled())
                                if (jsonModel.success)
                                    listener.onSuccess(jsonModel);
                                else
                                    listener.onFailue(jsonModel.msg);

                        }
                    });
                } catch (HttpPostException e) {
                    // This list request reports transport failures with the same withdrawal error
                    // string as doWithDrawCash.
                    onError(listener, getString(R.string.draw_cash_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void cancel() {

    }
}
