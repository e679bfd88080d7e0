/*
 * Requests index data by posting a PostPassengerCBBusIndexModel on the background executor and
 * parsing the reply into a JsonPassengerCBBusIndexModel. The listener receives the result on the
 * main handler's thread unless the stored Future reports cancelled. A failed post reports
 * suggestion_submit_erro_tips through onError.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.CarRentalBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerCBBusIndexModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerCBBusIndexModel;

import java.util.concurrent.Future;

public class CarRentalImpl extends BaseImpl implements CarRentalBiz {
    /**
     * Future of the most recent getInfo task, read by the UI callback.
     */
    Future future;
    @Override
    public void getInfo(final PostPassengerCBBusIndexModel model, final OnPostListener<JsonPassengerCBBusIndexModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonPassengerCBBusIndexModel jsonModel = getHttpConnectRest().fromJson(result, JsonPassengerCBBusIndexModel.class);
                    CarRentalImpl.this.runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after parsing on the main thread, so a cancelled task still
                            // finishes its network call but its result is dropped.
                            if (!future.isCancelled()) {
                                // The success flag from the server selects onSuccess with the full
                                // model, or onFailue with only msg.
                                if (jsonModel.success) {
                                    listener.onSuccess(jsonModel);
                                } else {
                                    listener.onFailue(jsonModel.msg);
                                }
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // Uses BaseImpl.getString, which reads Session.mContext. The text shown is the
                    // suggestion_submit_erro_tips resource.
                    onError(listener, getString(R.string.suggestion_submit_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void cancel() {
    }
}
