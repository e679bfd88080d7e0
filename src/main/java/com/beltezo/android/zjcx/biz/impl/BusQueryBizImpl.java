/*
 * Queries bus data by posting a PostBusQueryModel to the root URL on the shared executor and
 * parsing the reply as a JsonBusQueryModel. The outcome reaches the listener on the main handler's
 * thread. The stored Future gates delivery there. An HttpPostException instead reports the generic
 * load_erro_tips message through onError.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.biz.BusQueryBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostBusQueryModel;
import com.beltezo.android.zjcx.model.receive.JsonBusQueryModel;

import java.util.concurrent.Future;

public class BusQueryBizImpl extends BaseImpl implements BusQueryBiz {
    /**
     * Holds the Future from the latest getBus call; the main-thread callback reads it.
     */
    Future future;
    @Override
    public void cancel() {

    }

    @Override
    public void getBus(final PostBusQueryModel model, final OnPostListener listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonBusQueryModel jsonModel = getHttpConnectRest().fromJson(result, JsonBusQueryModel.class);
                    BusQueryBizImpl.this.runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Checked on the main thread after the reply is parsed, so a cancelled
                            // task makes no listener call.
                            if (!future.isCancelled()) {
                                // A reply marked unsuccessful goes to onFailue with the server's
                                // msg, not to onSuccess.
                                if (jsonModel.success) {
                                    listener.onSuccess(jsonModel);
                                } else {
                                    listener.onFailue(jsonModel.msg);
                                }
                            }
                        }
                    });

                } catch (HttpPostException e) {
                    // The failure message is localized through Session.mContext and posted to the
                    // main handler by onError.
                    onError(listener, Session.mContext.getString(R.string.load_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }

}
