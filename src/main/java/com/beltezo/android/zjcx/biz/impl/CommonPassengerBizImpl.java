/*
 * Lists, deletes and adds common passengers, each by posting its own request model to the root URL
 * on the background executor. getCommonPassenger parses the reply into a JsonCommonPassengerModel,
 * while delete and add parse into the plain JsonBaseModel, since they only report success and a
 * message. All three store their task in one future field, and each main-thread callback checks
 * that field before calling the listener. Each method has its own localized failure text, passed
 * to onError when the post throws HttpPostException.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.biz.CommonPassengerBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostAddCommonPassengerModel;
import com.beltezo.android.zjcx.model.post.PostCommonPassengerModel;
import com.beltezo.android.zjcx.model.post.PostDelCommonPassengerModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonCommonPassengerModel;

import java.util.concurrent.Future;

public class CommonPassengerBizImpl extends BaseImpl implements CommonPassengerBiz {

    /**
     * Shared by all three methods, so it refers to whichever request was submitted most recently.
     */
    Future future;

    @Override
    public void getCommonPassenger(final PostCommonPassengerModel model, final OnPostListener<JsonCommonPassengerModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonCommonPassengerModel jsonModel = getHttpConnectRest().fromJson(result, JsonCommonPassengerModel.class);
                    CommonPassengerBizImpl.this.runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the shared field on the main thread at delivery time; when
                            // that Future reports cancelled, neither listener method is called.
                            if (!future.isCancelled()) {
                                // The server's success flag picks the callback; on failure only
                                // the msg string reaches the listener.
                                if (jsonModel.success) {
                                    listener.onSuccess(jsonModel);
                                } else {
                                    listener.onFailue(jsonModel.msg);
                                }
                            }
                        }
                    });

                } catch (HttpPostException e) {
                    // A failed list request reports the get_sms_code_erro_tips resource text.
                    onError(listener, Session.mContext.getString(R.string.get_sms_code_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void delCommonPassenger(final PostDelCommonPassengerModel model, final OnPostListener<JsonBaseModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // The delete reply is parsed as JsonBaseModel, so on success the listener gets
                    // only the base fields, such as success and msg.
                    final JsonBaseModel jsonModel = getHttpConnectRest().fromJson(result, JsonBaseModel.class);
                    CommonPassengerBizImpl.this.runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Same cancellation gate as the list request, using the same shared
                            // field.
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
                    // A failed delete reports delete_contact_erro_tips, resolved through
                    // Session.mContext.
                    onError(listener, Session.mContext.getString(R.string.delete_contact_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void addCommonPassenger(final PostAddCommonPassengerModel model, final OnPostListener<JsonBaseModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // The add reply, like the delete reply, is parsed only as JsonBaseModel.
                    final JsonBaseModel jsonModel = getHttpConnectRest().fromJson(result, JsonBaseModel.class);
                    CommonPassengerBizImpl.this.runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // When the stored Future reports cancelled, the add result is dropped
                            // before it reaches the listener.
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
                    // A failed add reports add_contact_erro_tips, posted to the main handler by
                    // onError.
                    onError(listener, Session.mContext.getString(R.string.add_contact_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void cancel() {

    }

}
