/*
 * Runs the phone-binding screen through three signed requests to the user business layer: fetching
 * an SMS code, verifying the current number with a code, and binding a new number. Each method
 * shows a loading message on the view before sending. When the callback arrives it hides the
 * message and reports success or the error text through a method pair for that step. Callbacks
 * skip a view that was detached in the meantime. The start of each method needs an attached view.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.UserBiz;
import com.beltezo.android.zjcx.biz.impl.UserBizImpl;
import com.beltezo.android.zjcx.listener.OnGetSmsCodeListener;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostSmsCodeModel;
import com.beltezo.android.zjcx.model.post.PostUpdateBindMobileModel;
import com.beltezo.android.zjcx.model.post.PostVerifyMobileModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.ui.iview.IBindMobileView;

public class BindMobilePresenter extends BasePresenter<IBindMobileView> {

    private UserBiz userBiz = new UserBizImpl();



    /**
     * loginId is the number the code is sent to, and type is copied into the request unchanged.
     */
    public void getSmsCode(String loginId,int type){

        // mView is used without a null check, so this must only be called while a view is
        // attached.
        mView.showLoading(getString(R.string.get_vertify_code));
        PostSmsCodeModel model = new PostSmsCodeModel();
        model.datas.registTel = loginId;
        model.datas.type = type;
        model.setSign(model);

        userBiz.getSmsCode(model, new OnGetSmsCodeListener() {
            @Override
            public void onGetSmsCodeSuccess(JsonBaseModel jsonBaseModel) {
                // hideLoading sits behind the same check as the result, since a detached view has
                // no loading state left to clear.
                if (mView!=null){
                    mView.hideLoading();
                    mView.onReceiveSmsCode();
                }

            }

            @Override
            public void onGetSmsCodeFailed(String msg) {
                if (mView!=null){
                    mView.hideLoading();
                    mView.onReceiveSmsCodeError(msg);
                }
            }
        });
    }

    /**
     * Verifies the currently bound number. The code, login id and passenger id go into one signed
     * request, and success is reported through onVerifyMobileSuccess.
     */
    public void verifyStepOne(String loginId,String code,String passengerId){
        mView.showLoading(getString(R.string.checking_phone_num));
        PostVerifyMobileModel model = new PostVerifyMobileModel();
        model.datas.checkCode = code;
        model.datas.loginId = loginId;
        model.datas.passengerId = passengerId;

        model.setSign(model);

        userBiz.verifyMobile(model, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonBaseModel) {
                if (mView!=null){
                    mView.hideLoading();
                    mView.onVerifyMobileSuccess();
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView!=null){
                    mView.hideLoading();
                    mView.onVerifyMobileError(msg);
                }
            }
        });
    }

    /**
     * Has the same shape as verifyStepOne but sends newLoginId and reports through onBindMobile or
     * onBindMobileError.
     */
    public void bindNewMobile(String newLoginId,String code,String passengerId){
        mView.showLoading(getString(R.string.binding_phone_num));
        PostUpdateBindMobileModel model = new PostUpdateBindMobileModel();
        model.datas.checkCode = code;
        model.datas.newLoginId = newLoginId;
        model.datas.passengerId = passengerId;

        model.setSign(model);

        userBiz.updateBindMobile(model, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonBaseModel) {
                if (mView!=null){
                    mView.hideLoading();
                    mView.onBindMobile();
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView!=null){
                    mView.hideLoading();
                    mView.onBindMobileError(msg);
                }
            }
        });
    }


    /**
     * Empty, so leaving the screen does not stop requests already sent. Their callbacks rely on
     * the mView checks instead.
     */
    @Override
    public void cancel() {

    }
}
