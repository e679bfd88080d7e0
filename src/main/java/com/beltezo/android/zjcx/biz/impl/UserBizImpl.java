/*
 * Runs account-related server requests off the main thread and reports each outcome to a
 * caller-supplied listener. Every method posts its model as JSON to Dictionarys.rootUrl(), parses
 * the reply into a response type and hands that to runInUI, where the reply's success flag chooses
 * the success or failure callback. The Future returned by runInBackground is stored in the shared
 * future field; cancel() cancels whatever that field holds, and each result callback checks the
 * same field before reporting. Transport errors produce a local resource string instead of server
 * text, either through an inline runInUI call or through the base class's onError.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.UserBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnChangePasswordListener;
import com.beltezo.android.zjcx.listener.OnGetSmsCodeListener;
import com.beltezo.android.zjcx.listener.OnLoginListener;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.listener.OnRegisterListener;
import com.beltezo.android.zjcx.model.post.PostBaseModel;
import com.beltezo.android.zjcx.model.post.PostChangePwdModel;
import com.beltezo.android.zjcx.model.post.PostLoginModel;
import com.beltezo.android.zjcx.model.post.PostRegisterModel;
import com.beltezo.android.zjcx.model.post.PostSmsCodeModel;
import com.beltezo.android.zjcx.model.post.PostUpdateAvatarModel;
import com.beltezo.android.zjcx.model.post.PostUpdateBindMobileModel;
import com.beltezo.android.zjcx.model.post.PostUpdateUserInfoModel;
import com.beltezo.android.zjcx.model.post.PostVerifyMobileModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonLoginModel;
import com.beltezo.android.zjcx.model.receive.JsonRegisterModel;
import com.beltezo.android.zjcx.model.receive.JsonUserInfoModel;

import java.util.concurrent.Future;

public class UserBizImpl extends BaseImpl implements UserBiz {

    /**
     * Holds the Future of the most recently started request only, since every method overwrites
     * it; the isCancelled() checks inside the callbacks read this field when they run, so they
     * reflect the latest request rather than necessarily the one whose reply is being delivered.
     */
    Future future;

    @Override
    public void login(final PostLoginModel model, final OnLoginListener loginListener) {

        // The Future returned here is what cancel() and the UI callback below consult, so it must
        // be stored before a reply can be checked against it.
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks the background thread for the whole HTTP round trip; every method in
                    // this class posts to the same root URL, so the posted model's contents alone
                    // decide which operation the server performs.
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // Parsing happens here on the worker thread, so the listener only ever
                    // receives a ready response object.
                    final JsonLoginModel jsonModel = getHttpConnectRest().fromJson(result, JsonLoginModel.class);
                    // Listener calls are made inside runInUI, never directly from this worker
                    // thread.
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // A cancelled request reports nothing; otherwise a reply with success
                            // true yields loginSuccess with the whole model, and one with success
                            // false yields loginFailed with the server's msg text.
                            if (!future.isCancelled()) {
                                if (jsonModel.success)
                                    loginListener.loginSuccess(jsonModel);
                                else
                                    loginListener.loginFailed(jsonModel.msg);
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // An HttpPostException replaces the server message with the generic load error
                    // string; unlike the result path above, this callback is not gated by
                    // isCancelled(), so it still fires after cancel().
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            loginListener.loginFailed(getString(R.string.load_erro_tips));
                        }
                    });
                    // The stack trace is printed only after the failure callback has been
                    // scheduled.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void register(final PostRegisterModel model, final OnRegisterListener listener) {
        // Same post, parse and dispatch sequence as login, with the register models and listener.
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonRegisterModel jsonModel = getHttpConnectRest().fromJson(result, JsonRegisterModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Without braces the else still binds to the inner if, so a cancelled
                            // request calls neither onRegisterSuccess nor onRegisterFailed.
                            if (!future.isCancelled())
                                if (jsonModel.success)
                                    listener.onRegisterSuccess(jsonModel);
                                else
                                    listener.onRegisterFailed(jsonModel.msg);
                        }
                    });
                } catch (HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRegisterFailed(getString(R.string.load_erro_tips));
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void changePassword(final PostChangePwdModel model, final OnChangePasswordListener listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void getSmsCode(final PostSmsCodeModel model, final OnGetSmsCodeListener listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // The SMS reply is parsed into the base response type, which carries just the
                    // success flag and msg that decide the callback.
                    final JsonBaseModel jsonModel = getHttpConnectRest().fromJson(result, JsonBaseModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (!future.isCancelled()) {
                                if (jsonModel.success)
                                    listener.onGetSmsCodeSuccess(jsonModel);
                                else
                                    listener.onGetSmsCodeFailed(jsonModel.msg);
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Uses a dedicated error string for failed code requests rather than
                            // the generic load error used by login and register.
                            listener.onGetSmsCodeFailed(getString(R.string.get_sms_code_erro_tips));
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getUserInfo(final PostBaseModel model, final OnPostListener<JsonUserInfoModel> listener) {

        // From here on, every method reports through the generic OnPostListener, whose failure
        // callback is onFailue.
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // The profile reply is parsed into its own response type, so on success the
                    // listener receives the user data already typed.
                    final JsonUserInfoModel jsonModel = getHttpConnectRest().fromJson(result, JsonUserInfoModel.class);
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
                    // The failure is handed to the base class's onError with a resource message
                    // instead of the inline runInUI block used by the first three methods.
                    onError(listener, getString(R.string.get_user_info_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateAvatar(final PostUpdateAvatarModel model, final OnPostListener<JsonBaseModel> listener) {

        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Identical flow to getUserInfo, differing only in the model sent, the base
                    // response type and the error string.
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonBaseModel jsonModel = getHttpConnectRest().fromJson(result, JsonBaseModel.class);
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
                    // Each update method passes its own error string here, so the screen can tell
                    // which change failed.
                    onError(listener, getString(R.string.change_avatar_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateUserInfo(final PostUpdateUserInfoModel model, final OnPostListener<JsonBaseModel> listener) {

        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // The user info update posts its model through the same root URL; only the
                    // body distinguishes it from the avatar and mobile requests.
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonBaseModel jsonModel = getHttpConnectRest().fromJson(result, JsonBaseModel.class);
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
                    onError(listener, getString(R.string.change_user_info_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateBindMobile(final PostUpdateBindMobileModel model, final OnPostListener<JsonBaseModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Rebinding a mobile number follows the same sequence; a reply with success
                    // false delivers the server's msg through onFailue.
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonBaseModel jsonModel = getHttpConnectRest().fromJson(result, JsonBaseModel.class);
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
                    onError(listener, getString(R.string.change_bing_phone_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void verifyMobile(final PostVerifyMobileModel model, final OnPostListener<JsonBaseModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Verification replies carry no data beyond the base fields, so JsonBaseModel
                    // is enough.
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonBaseModel jsonModel = getHttpConnectRest().fromJson(result, JsonBaseModel.class);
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
                    // A transport failure during verification reports its own error string through
                    // onError.
                    onError(listener, getString(R.string.check_phnoe_num_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Cancels with interruption allowed, but only the request whose Future was stored last; its
     * result callback then sees isCancelled() true and stays silent, whereas the exception path
     * still reports. The field is null until any request has been started, hence the check.
     */
    @Override
    public void cancel() {
        if (future != null)
            future.cancel(true);
    }
}
