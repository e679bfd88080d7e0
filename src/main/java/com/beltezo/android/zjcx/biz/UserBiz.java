/*
 * Declares account requests: register, login, SMS code, password change, profile fetch and
 * updates, and mobile verification and rebinding. The first four report through their own listener
 * types, while the rest use OnPostListener typed to JsonUserInfoModel or JsonBaseModel. It
 * declares cancel() itself rather than extending BaseBiz.
 */
package com.beltezo.android.zjcx.biz;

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
import com.beltezo.android.zjcx.model.receive.JsonUserInfoModel;

/**
 * Function: 用户相关接口
 */

public interface UserBiz {

	public void register(PostRegisterModel postRegisterModel, OnRegisterListener registerListener);

	public void login(PostLoginModel postLoginModel, OnLoginListener loginListener);

	public void getSmsCode(PostSmsCodeModel postSmsCodeModel, OnGetSmsCodeListener smsCodeListener);

	public void changePassword(PostChangePwdModel postChangePwdModel, OnChangePasswordListener changePasswordListener);

	/**
	 * Takes only the base post model, so the request carries nothing beyond what PostBaseModel
	 * holds.
	 */
	public void getUserInfo(PostBaseModel postBaseModel, OnPostListener<JsonUserInfoModel> postListener);
	
	/**
	 * Avatar and profile updates report only a JsonBaseModel, so the updated data is not returned
	 * typed; call getUserInfo to read it.
	 */
	public void updateAvatar(PostUpdateAvatarModel postUpdateAvatarModel, OnPostListener<JsonBaseModel> postListener);
	
	public void updateUserInfo(PostUpdateUserInfoModel postUpdateUserInfoModel, OnPostListener<JsonBaseModel> postListener);

	/**
	 * verifyMobile and updateBindMobile are separate calls, and the interface does not make
	 * verification run before rebinding.
	 */
	public void verifyMobile(PostVerifyMobileModel postVerifyMobileModel, OnPostListener<JsonBaseModel> postListener);

	public void updateBindMobile(PostUpdateBindMobileModel postUpdateBindMobileModel, OnPostListener<JsonBaseModel> postListener);

	public void cancel();
	
}
