/*
 * Sends ticket requests off the calling thread and reports each parsed reply back through an
 * OnPostListener. The requests cover ticket detail, my-ticket list, order cancellation, refund
 * check, refund and ticket status. Every query method follows the same path: runInBackground runs
 * a job that posts the request model to Dictionarys.rootUrl(), parses the reply into the matching
 * Json*Model class, then hands a second job to runInUI that calls onSuccess or onFailue. All six
 * methods write their Future into one shared field, and cancel() acts on whatever that field holds
 * at the time.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.biz.TicketBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerBusMyTicketModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusOrderCancleModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusRefundModel;
import com.beltezo.android.zjcx.model.post.PostRefundCheckModel;
import com.beltezo.android.zjcx.model.post.PostTicketDetailModel;
import com.beltezo.android.zjcx.model.post.PostTicketStatusModel;
import com.beltezo.android.zjcx.model.receive.JsonMyTicketModel;
import com.beltezo.android.zjcx.model.receive.JsonOrderCancelModel;
import com.beltezo.android.zjcx.model.receive.JsonRefundCheckModel;
import com.beltezo.android.zjcx.model.receive.JsonRefundModel;
import com.beltezo.android.zjcx.model.receive.JsonTicketDetailModel;
import com.beltezo.android.zjcx.model.receive.JsonTicketStatusModel;

import java.util.concurrent.Future;

/**
 * Gets runInBackground, runInUI, onError and getHttpConnectRest from BaseImpl; the six query
 * methods differ only in their request and reply model types.
 */
public class TicketBizImpl extends BaseImpl implements TicketBiz {

    /**
     * Holds the Future of the most recently started request; each query method overwrites it, so
     * after two calls in a row the first one can no longer be reached through cancel().
     */
    Future future;

    /**
     * Cancels the latest request without interrupting its thread (mayInterruptIfRunning is false),
     * so an HTTP post already under way still finishes; the callback is stopped only by the
     * isCancelled check on the UI side. Does nothing before any query has been started, while the
     * field is still null.
     */
    @Override
    public void cancel() {

        if (future != null) {
            future.cancel(false);
        }

    }

    /**
     * Posts a ticket-detail request and delivers a JsonTicketDetailModel; the other five methods
     * repeat this same shape.
     */
    @Override
    public void queryMyTicketDetail(final PostTicketDetailModel model,
                                    final OnPostListener<JsonTicketDetailModel> listener) {

        // The Future returned here is what cancel() and the UI-side check later consult.
        this.future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // The call returns the response body, so it runs inside the background job
                    // rather than on the caller's thread; the whole request model is handed to
                    // httpPostWithJSON.
                    String responseJson = getHttpConnectRest().httpPostWithJSON(
                            Dictionarys.rootUrl(), model);
                    // The reply text becomes the expected reply class; jsonModel is final so the
                    // UI job below can capture it.
                    final JsonTicketDetailModel jsonModel = getHttpConnectRest().fromJson(
                            responseJson, JsonTicketDetailModel.class);

                    // Listener callbacks are posted through runInUI instead of being called from
                    // the background thread.
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the shared field at delivery time: if it has been cancelled,
                            // neither onSuccess nor onFailue runs and the parsed reply is dropped.
                            if (!future.isCancelled()) {
                                // The reply's success flag, not the HTTP outcome, picks the
                                // branch; on false the reply's msg text goes to onFailue.
                                if (jsonModel.success){
                                    listener.onSuccess(jsonModel);
                                }else {
                                    listener.onFailue(jsonModel.msg);
                                }
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // Only HttpPostException is caught here; its error message reaches the same
                    // listener through BaseImpl.onError.
                    onError(listener, e.getErrorMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the passenger's ticket list as a JsonMyTicketModel, with the same flow as
     * queryMyTicketDetail.
     */
    @Override
    public void queryMyTicket(final PostPassengerBusMyTicketModel model,
                              final OnPostListener<JsonMyTicketModel> listener) {

        this.future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String responseJson = getHttpConnectRest().httpPostWithJSON(
                            Dictionarys.rootUrl(), model);
                    final JsonMyTicketModel jsonModel = getHttpConnectRest().fromJson(
                            responseJson, JsonMyTicketModel.class);

                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (!future.isCancelled()) {
                                if (jsonModel.success){
                                    listener.onSuccess(jsonModel);
                                }else {
                                    listener.onFailue(jsonModel.msg);
                                }
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    onError(listener, e.getErrorMessage());
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Cancels a bus order; the reply is parsed as JsonOrderCancelModel.
     */
    @Override
    public void orderCancle(final PostPassengerBusOrderCancleModel model,
                            final OnPostListener<JsonOrderCancelModel> listener) {
        this.future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String responseJson = getHttpConnectRest().httpPostWithJSON(
                            Dictionarys.rootUrl(), model);
                    final JsonOrderCancelModel jsonModel = getHttpConnectRest().fromJson(
                            responseJson, JsonOrderCancelModel.class);

                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (!future.isCancelled()) {
                                if (jsonModel.success){
                                    listener.onSuccess(jsonModel);
                                }else {
                                    listener.onFailue(jsonModel.msg);
                                }
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    onError(listener, e.getErrorMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks whether a ticket may be refunded; the reply is parsed as JsonRefundCheckModel, whose
     * success flag chooses the callback.
     */
    @Override
    public void checkRefund(final PostRefundCheckModel model,
                            final OnPostListener<JsonRefundCheckModel> listener) {

        this.future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String responseJson = getHttpConnectRest().httpPostWithJSON(
                            Dictionarys.rootUrl(), model);
                    final JsonRefundCheckModel jsonModel = getHttpConnectRest().fromJson(
                            responseJson, JsonRefundCheckModel.class);

                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (!future.isCancelled()) {
                                if (jsonModel.success){
                                    listener.onSuccess(jsonModel);
                                }else {
                                    listener.onFailue(jsonModel.msg);
                                }
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    onError(listener, e.getErrorMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Submits the refund itself; the reply is parsed as JsonRefundModel.
     */
    @Override
    public void refundTicket(final PostPassengerBusRefundModel model,
                             final OnPostListener<JsonRefundModel> listener) {
        this.future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String responseJson = getHttpConnectRest().httpPostWithJSON(
                            Dictionarys.rootUrl(), model);
                    final JsonRefundModel jsonModel = getHttpConnectRest().fromJson(
                            responseJson, JsonRefundModel.class);

                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (!future.isCancelled()) {
                                if (jsonModel.success){
                                    listener.onSuccess(jsonModel);
                                }else {
                                    listener.onFailue(jsonModel.msg);
                                }
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    onError(listener, e.getErrorMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Queries a ticket's status; the reply is parsed as JsonTicketStatusModel.
     */
    @Override
    public void getTicketStatus(final PostTicketStatusModel model,
                                final OnPostListener<JsonTicketStatusModel> listener) {
        this.future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String responseJson = getHttpConnectRest().httpPostWithJSON(
                            Dictionarys.rootUrl(), model);
                    final JsonTicketStatusModel jsonModel = getHttpConnectRest().fromJson(
                            responseJson, JsonTicketStatusModel.class);

                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (!future.isCancelled()) {
                                if (jsonModel.success){
                                    listener.onSuccess(jsonModel);
                                }else {
                                    listener.onFailue(jsonModel.msg);
                                }
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    onError(listener, e.getErrorMessage());
                    e.printStackTrace();
                }
            }
        });
    }

}
