/*
 * Submits feedback, fetches feedback records and fetches reply counts, each by posting its request
 * model on the background executor and parsing the reply into its own type. Results go to the
 * listener on the main handler's thread, gated by a single future field that all three methods
 * overwrite. Only submission failures use a string resource; the other two pass fixed Chinese text
 * to onError.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.FeedbackBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostFeedbackModel;
import com.beltezo.android.zjcx.model.post.PostPassengerFeedBackRecordModel;
import com.beltezo.android.zjcx.model.post.PostPassengerFeedbackReplyCountModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerFeedBackRecordModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerFeedbackReplyCountModel;

import java.util.concurrent.Future;

public class FeedbackBizImpl extends BaseImpl implements FeedbackBiz {

    /**
     * Written by every request method, so it holds the latest task of any of the three kinds.
     */
    Future future;

    @Override
    public void cancel() {

    }

    @Override
    public void feedback(final PostFeedbackModel model, final OnPostListener<JsonBaseModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // The reply is parsed as JsonBaseModel, so a submission reports only success
                    // and msg.
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonBaseModel jsonModel = getHttpConnectRest().fromJson(result, JsonBaseModel.class);
                    FeedbackBizImpl.this.runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // The check runs on the main thread after parsing; a cancelled task
                            // calls neither listener method.
                            if (!future.isCancelled()) {
                                if (jsonModel.success) {
                                    listener.onSuccess(jsonModel);
                                } else {
                                    listener.onFailue(jsonModel.msg);
                                }
                            }
                        }
                    });

                } catch (HttpPostException e) {
                    // Uses BaseImpl.getString, which reads Session.mContext, to show
                    // suggestion_submit_erro_tips.
                    onError(listener, getString(R.string.suggestion_submit_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void feedbackDetail(final PostPassengerFeedBackRecordModel model, final OnPostListener<JsonPassengerFeedBackRecordModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // The record reply is parsed into a JsonPassengerFeedBackRecordModel, and
                    // onSuccess receives that whole object.
                    final JsonPassengerFeedBackRecordModel jsonModel = getHttpConnectRest().fromJson(result, JsonPassengerFeedBackRecordModel.class);
                    FeedbackBizImpl.this.runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the same shared-Future gate as feedback submission.
                            if (!future.isCancelled()) {
                                if (jsonModel.success) {
                                    listener.onSuccess(jsonModel);
                                } else {
                                    listener.onFailue(jsonModel.msg);
                                }
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // A fixed literal rather than a string resource, so this failure text does not
                    // follow the device's locale.
                    onError(listener, "获取反馈记录失败");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void feedbackReply(final PostPassengerFeedbackReplyCountModel model, final OnPostListener<JsonPassengerFeedbackReplyCountModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // The reply-count response is parsed into a
                    // JsonPassengerFeedbackReplyCountModel before the UI callback is posted.
                    final JsonPassengerFeedbackReplyCountModel jsonModel = getHttpConnectRest().fromJson(result, JsonPassengerFeedbackReplyCountModel.class);
                    FeedbackBizImpl.this.runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // When the stored Future reports cancelled, the parsed counts are
                            // discarded on the main thread.
                            if (!future.isCancelled()) {
                                // A reply the server marks unsuccessful goes to onFailue with its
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
                    // Also a fixed literal, so it is not localized through resources.
                    onError(listener, "获取数据失败");
                    e.printStackTrace();
                }
            }
        });
    }
}
