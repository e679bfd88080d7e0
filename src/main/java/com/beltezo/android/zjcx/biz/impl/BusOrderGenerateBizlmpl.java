/*
 * Submits a bus-order generation request on the background executor and parses the reply into a
 * JsonOrderGenerateModel. The result is delivered to the listener on the main handler's thread.
 * The task's Future decides whether delivery still happens. An HttpPostException instead yields
 * the localized load_erro_tips message through onError.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.biz.BusOrderGenerateBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerBusOrderGenerateModel;
import com.beltezo.android.zjcx.model.receive.JsonOrderGenerateModel;

import java.util.concurrent.Future;

public class BusOrderGenerateBizlmpl extends BaseImpl implements BusOrderGenerateBiz {
    /**
     * Future of the latest order task, checked by the UI callback before any listener call.
     */
    Future future;
    @Override
    public void getBusOrderGenerate(final PostPassengerBusOrderGenerateModel model, final OnPostListener listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonOrderGenerateModel jsonModel = getHttpConnectRest().fromJson(result, JsonOrderGenerateModel.class);
                    // The unqualified runInUI resolves to BaseImpl's method, which posts this
                    // callback to Session.mHandler.
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // When the task's Future reports cancelled, the reply is discarded and
                            // the listener is never called.
                            if (!future.isCancelled()) {
                                // The server's success flag chooses the callback: onSuccess gets
                                // the whole model, while onFailue gets only its msg.
                                if (jsonModel.success) {
                                    listener.onSuccess(jsonModel);
                                }else {
                                    listener.onFailue(jsonModel.msg);
                                }
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // The error text comes from Session.mContext, so that context must be set
                    // before any failure occurs.
                    onError(listener, Session.mContext.getString(R.string.load_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void cancel() {

    }
}
