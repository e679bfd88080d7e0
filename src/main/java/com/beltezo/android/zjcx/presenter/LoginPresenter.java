/*
 * Drives the login screen: it builds and signs request models for logging in and for asking for an
 * SMS code, hands them to a UserBiz, and routes each outcome back to the attached ILoginView. Each
 * request shows a loading message before it is sent, and each reply hides that message before it
 * reports success or the error text.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.UserBiz;
import com.beltezo.android.zjcx.biz.impl.UserBizImpl;
import com.beltezo.android.zjcx.listener.OnGetSmsCodeListener;
import com.beltezo.android.zjcx.listener.OnLoginListener;
import com.beltezo.android.zjcx.model.post.PostLoginModel;
import com.beltezo.android.zjcx.model.post.PostSmsCodeModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonLoginModel;
import com.beltezo.android.zjcx.ui.iview.ILoginView;

/**
 * 登录
 */

public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * Both requests go through this one instance, and cancel() is passed on to it.
     */
    private UserBiz userBiz = new UserBizImpl();

    public void login(String loginId, String checkCode) {
        PostLoginModel postLoginModel = new PostLoginModel();
        postLoginModel.datas.loginId = loginId;
        postLoginModel.datas.checkCode = checkCode;
        postLoginModel.setSign(postLoginModel);
        // mView is used here without a null check, so a view must be attached before login is
        // called.
        mView.showLoading(getString(R.string.login_ing));
        userBiz.login(postLoginModel, new OnLoginListener() {
            @Override
            public void loginSuccess(JsonLoginModel user) {
                // The reply arrives later through the listener, and the view may be null by then;
                // this check skips all UI work in that case.
                if (mView != null) {
                    mView.hideLoading();
                    mView.toMainActivity(user);
                }
            }

            @Override
            public void loginFailed(String error) {
                if (mView != null){
                    mView.hideLoading();
                    mView.showFailedError(error);
                }
            }
        });
    }

    public void getSmsCode(PostSmsCodeModel model) {
        mView.showLoading(getString(R.string.get_vertify_code));
        // The caller fills the model's fields beforehand; only the signature is added here.
        model.setSign(model);
        userBiz.getSmsCode(model, new OnGetSmsCodeListener() {
            @Override
            public void onGetSmsCodeSuccess(JsonBaseModel model) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onReceiveSmsCode(model);
                }
            }

            @Override
            public void onGetSmsCodeFailed(String error) {
                if (mView != null){
                    mView.hideLoading();
                    mView.onReceiveSmsCodeError(error);
                }
            }
        });
    }

    @Override
    public void cancel() {
        userBiz.cancel();
    }
}
