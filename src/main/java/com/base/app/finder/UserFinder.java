/*
 * Declares the account requests: registration, the login variants, password change and recovery,
 * profile and avatar, messages, feedback, SMS codes, mobile binding and invites. Each method
 * returns void and reports through its FinderCallBack.
 */
package com.base.app.finder;

import com.base.app.model.post.PostInviteCodeModel;
import com.base.app.model.post.PostInviteRuleModel;
import com.beltezo.android.http.finder.FinderCallBack;
import com.beltezo.android.zjcx.model.post.PostChangePwdModel;
import com.beltezo.android.zjcx.model.post.PostFeedbackModel;
import com.beltezo.android.zjcx.model.post.PostFindPasswordModel;
import com.beltezo.android.zjcx.model.post.PostLoginModel;
import com.beltezo.android.zjcx.model.post.PostLoginVerifyModel;
import com.beltezo.android.zjcx.model.post.PostMyMessageModel;
import com.beltezo.android.zjcx.model.post.PostNewMessageModel;
import com.beltezo.android.zjcx.model.post.PostPassengerRegisterDetailModel;
import com.beltezo.android.zjcx.model.post.PostRegisterModel;
import com.beltezo.android.zjcx.model.post.PostSmsCodeModel;
import com.beltezo.android.zjcx.model.post.PostUpdateAvatarModel;
import com.beltezo.android.zjcx.model.post.PostUpdateBindMobileModel;
import com.beltezo.android.zjcx.model.post.PostUpdateUserInfoModel;
import com.beltezo.android.zjcx.model.post.PostUserInfoModel;
import com.beltezo.android.zjcx.model.post.PostVerifyMobileModel;

/**
 * 用户信息 接口类
 */
public interface UserFinder {
    void register(PostRegisterModel model, FinderCallBack callBack);

    /**
     * login and quickLogin share PostLoginModel, so the method called, not the model type, decides
     * which request is made.
     */
    void login(PostLoginModel model, FinderCallBack callBack);

    void changePwd(PostChangePwdModel model, FinderCallBack callBack);

    void forgetPwd(PostFindPasswordModel model, FinderCallBack callBack);

    void headUrl(PostUpdateAvatarModel model, FinderCallBack callBack);

    void passengerRegDetail(PostPassengerRegisterDetailModel model, FinderCallBack callBack);

    void PassengerDetailGet(PostUserInfoModel model, FinderCallBack callBack);

    void PassengerDetailUpdate(PostUpdateUserInfoModel model, FinderCallBack callBack);

    void userMessage(PostMyMessageModel model, FinderCallBack callBack);

    void sendFeedback(PostFeedbackModel model, FinderCallBack callBack);

    void getSmsCode(PostSmsCodeModel model, FinderCallBack callBack);

    void checkUser(PostVerifyMobileModel model, FinderCallBack callBack);

    /**
     * verifyLogin takes its own PostLoginVerifyModel, separate from the PostLoginModel that login
     * uses.
     */
    void verifyLogin(PostLoginVerifyModel model, FinderCallBack callBack);

    void changeBindMobile(PostUpdateBindMobileModel model, FinderCallBack callBack);

    /**
     * getNewMessageCount and userMessage take different model types.
     */
    void getNewMessageCount(PostNewMessageModel model, FinderCallBack callBack);

    /**
     * getInviteCode and getInviteRule each take their own model type.
     */
    void getInviteCode(PostInviteCodeModel model, FinderCallBack callBack);

    void getInviteRule(PostInviteRuleModel model, FinderCallBack callBack);

    void quickLogin(PostLoginModel model, FinderCallBack callBack);
}
