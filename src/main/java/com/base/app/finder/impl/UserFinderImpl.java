/*
 * Runs the account requests: registration, login, passwords, profile details, messages, feedback,
 * SMS codes, mobile binding and invite codes. Each method signs its request model, posts it as
 * JSON to Dictionarys.rootUrl() and parses the reply into a class chosen for that request. It then
 * hands the success flag, a numeric code and the model to doUi. The methods from register through
 * PassengerDetailUpdate, headUrl among them, pass a post failure to doUiEX. The later ones report
 * it as doUi with success false and a new JsonBaseModel, so the exception never reaches the
 * callback. Methods without @Background run on the calling thread.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.PBBaseFinder;
import com.base.app.finder.UserFinder;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.base.app.model.json.JsonInviteCodeModel;
import com.base.app.model.json.JsonInviteCodeRuleModel;
import com.beltezo.android.zjcx.model.receive.JsonLoginModel;
import com.beltezo.android.zjcx.model.receive.JsonMessageCountModel;
import com.beltezo.android.zjcx.model.receive.JsonUserInfoModel;
import com.beltezo.android.zjcx.model.receive.JsonRegisterModel;
import com.beltezo.android.zjcx.model.receive.JsonMessageModel;
import com.beltezo.android.zjcx.model.post.PostUpdateBindMobileModel;
import com.beltezo.android.zjcx.model.post.PostChangePwdModel;
import com.beltezo.android.zjcx.model.post.PostVerifyMobileModel;
import com.beltezo.android.zjcx.model.post.PostFeedbackModel;
import com.beltezo.android.zjcx.model.post.PostFindPasswordModel;
import com.beltezo.android.zjcx.model.post.PostUpdateAvatarModel;
import com.base.app.model.post.PostInviteCodeModel;
import com.base.app.model.post.PostInviteRuleModel;
import com.beltezo.android.zjcx.model.post.PostLoginModel;
import com.beltezo.android.zjcx.model.post.PostLoginVerifyModel;
import com.beltezo.android.zjcx.model.post.PostNewMessageModel;
import com.beltezo.android.zjcx.model.post.PostUserInfoModel;
import com.beltezo.android.zjcx.model.post.PostUpdateUserInfoModel;
import com.beltezo.android.zjcx.model.post.PostPassengerRegisterDetailModel;
import com.beltezo.android.zjcx.model.post.PostRegisterModel;
import com.beltezo.android.zjcx.model.post.PostSmsCodeModel;
import com.beltezo.android.zjcx.model.post.PostMyMessageModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public class UserFinderImpl extends PBBaseFinder implements UserFinder
{
	public UserFinderImpl()
	{
	}

	/**
	 * sign() is called on the model before the post, as in every method of this class, so the JSON
	 * sent is that of the signed model. Code 3 identifies the registration reply to the callback.
	 */
	@Background(id = "3")
	public void register(PostRegisterModel registerModel,
			FinderCallBack callBack) {
		String resultStr;
		try {
			registerModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), registerModel);
			JsonRegisterModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonRegisterModel.class);
			doUi(jsonModel.success, 3, jsonModel, callBack);
		} catch (HttpPostException e) {
			doUiEX(3, e, callBack);
			e.printStackTrace();
		}
	}

	@Background(id = "2")
	public void login(PostLoginModel loginModel, FinderCallBack callBack) {
		String resultStr;
		try {
			loginModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), loginModel);
			JsonLoginModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonLoginModel.class);
			doUi(jsonModel.success, 2, jsonModel, callBack);
		} catch (HttpPostException e) {
			doUiEX(2, e, callBack);
			e.printStackTrace();
		}
	}
	
	/**
	 * Both password calls, changePwd and forgetPwd, parse only the base model, so the callback can
	 * read success but no typed fields.
	 */
	@Background(id = "4")
	public void changePwd(PostChangePwdModel changePwdModel,
			FinderCallBack callBack) {
		String resultStr;
		try {
			changePwdModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), changePwdModel);
			JsonBaseModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonBaseModel.class);
			doUi(jsonModel.success, 4, jsonModel, callBack);
		} catch (HttpPostException e) {
			doUiEX(4, e, callBack);
			e.printStackTrace();
		}
	}

	@Background(id = "5")
	public void forgetPwd(PostFindPasswordModel forgetPwdModel,
			FinderCallBack callBack) {
		String resultStr;
		try {
			forgetPwdModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), forgetPwdModel);
			JsonBaseModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonBaseModel.class);
			doUi(jsonModel.success, 5, jsonModel, callBack);
		} catch (HttpPostException e) {
			doUiEX(5, e, callBack);
			e.printStackTrace();
		}
	}

	public void headUrl(PostUpdateAvatarModel headModel, FinderCallBack callBack) {
		String resultStr;
		try {
			headModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), headModel);
			JsonBaseModel baseModel = getHttpConnectRest().fromJson(
					resultStr, JsonBaseModel.class);
			doUi(baseModel.success, 20, baseModel, callBack);
		} catch (HttpPostException e) {
			doUiEX(20, e, callBack);
			e.printStackTrace();
		}
	}

	/**
	 * Codes 24, 25 and 26 cover the three detail calls. This registration-detail call parses its
	 * reply only as the base model.
	 */
	@Background(id = "24")
	public void passengerRegDetail(PostPassengerRegisterDetailModel detailModel,
			FinderCallBack callBack) {
		String resultStr;
		try {
			detailModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), detailModel);
			JsonBaseModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonBaseModel.class);
			doUi(jsonModel.success, 24, jsonModel, callBack);
		} catch (HttpPostException e) {
			doUiEX(24, e, callBack);
			e.printStackTrace();
		}
	}
	
	/**
	 * This is the only detail call that parses a typed reply, JsonUserInfoModel, under
	 * code 25.
	 */
	@Background(id = "25")
	public void PassengerDetailGet(PostUserInfoModel detailGetModel,
			FinderCallBack callBack) {
		String resultStr;
		try {
			detailGetModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), detailGetModel);
			JsonUserInfoModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonUserInfoModel.class);
			doUi(jsonModel.success, 25, jsonModel, callBack);
		} catch (HttpPostException e) {
			doUiEX(25, e, callBack);
			e.printStackTrace();
		}
	}
	
	/**
	 * The update posts a PostUpdateUserInfoModel but reads back only the base model, so the
	 * callback gets success or failure under code 26 and no profile fields.
	 */
	@Background(id = "26")
	public void PassengerDetailUpdate(PostUpdateUserInfoModel detailUpdateModel,
			FinderCallBack callBack) {
		String resultStr;
		try {
			detailUpdateModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), detailUpdateModel);
			JsonBaseModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonBaseModel.class);
			doUi(jsonModel.success, 26, jsonModel, callBack);
		} catch (HttpPostException e) {
			doUiEX(26, e, callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id = "32")
	public void userMessage(PostMyMessageModel userMsgModel,
			FinderCallBack callBack) {
		// From this method on, a post failure no longer calls doUiEX. As a result, success false
		// on code 32 can arrive with either a parsed JsonMessageModel, when the server reports
		// failure, or an empty model, when the post itself failed.
		String resultStr;
		try {
			userMsgModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), userMsgModel);
			JsonMessageModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonMessageModel.class);
			doUi(jsonModel.success, 32, jsonModel, callBack);
		} catch (HttpPostException e) {
			// The placeholder is a plain JsonBaseModel, not a JsonMessageModel.
			doUi(false, 32, new JsonBaseModel(), callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id = "44")
	public void sendFeedback(PostFeedbackModel feedbackModel,
			FinderCallBack callBack) {
		String resultStr;
		try {
			feedbackModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), feedbackModel);
			JsonBaseModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonBaseModel.class);
			doUi(jsonModel.success, 44, jsonModel, callBack);
		} catch (HttpPostException e) {
			// A failed post is reported exactly like a failure the server reports. For code 44
			// both paths deliver a JsonBaseModel, the post-failure one freshly constructed, so the
			// callback cannot tell them apart by class.
			doUi(false, 44, new JsonBaseModel(), callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id = "42")
	public void getSmsCode(PostSmsCodeModel smsCodeModel,
			FinderCallBack callBack) {
		String resultStr;
		try {
			smsCodeModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), smsCodeModel);
			JsonBaseModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonBaseModel.class);
			doUi(jsonModel.success, 42, jsonModel, callBack);
		} catch (HttpPostException e) {
			// Code 42 has the same pattern as 44: the parsed reply and the failure placeholder are
			// both JsonBaseModel, so a failed post looks like a rejected SMS request.
			doUi(false, 42, new JsonBaseModel(), callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id = "57")
	public void checkUser(PostVerifyMobileModel postModel, FinderCallBack callBack)
	{
		String resultStr;
		try {
			postModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), postModel);
			JsonBaseModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonBaseModel.class);
			doUi(jsonModel.success, 57, jsonModel, callBack);
		} catch (HttpPostException e) {
			doUi(false, 57, new JsonBaseModel(), callBack);
			e.printStackTrace();
		}
	}
	
	@Override
	@Background(id = "66")
	public void verifyLogin(PostLoginVerifyModel verifyModel, FinderCallBack callBack)
	{
		String resultStr;
		try {
			verifyModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), verifyModel);
			JsonBaseModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonBaseModel.class);
			doUi(jsonModel.success, 66, jsonModel, callBack);
		} catch (HttpPostException e) {
			// verifyLogin (66) and changeBindMobile (67) below follow the same failure handling,
			// so their callbacks also see success false without the exception.
			doUi(false, 66, new JsonBaseModel(), callBack);
			e.printStackTrace();
		}
	}
	
	@Override
	@Background(id = "67")
	public void changeBindMobile(PostUpdateBindMobileModel changeModel, FinderCallBack callBack)
	{
		String resultStr;
		try {
			changeModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), changeModel);
			JsonBaseModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonBaseModel.class);
			doUi(jsonModel.success, 67, jsonModel, callBack);
		} catch (HttpPostException e) {
			doUi(false, 67, new JsonBaseModel(), callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id = "70")
	public void getNewMessageCount(PostNewMessageModel countModel,
			FinderCallBack callBack) {
		String resultStr;
		try {
			countModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), countModel);
			JsonMessageCountModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonMessageCountModel.class);
			doUi(jsonModel.success, 70, jsonModel, callBack);
		} catch (HttpPostException e) {
			// On success the model is a JsonMessageCountModel, and on a post failure it is a plain
			// JsonBaseModel, so the class under code 70 depends on which path was taken.
			doUi(false, 70, new JsonBaseModel(), callBack);
			e.printStackTrace();
		}
	}

	public void getInviteCode(PostInviteCodeModel inviteCodeModel,
			FinderCallBack callBack) {
		String resultStr;
		try {
			inviteCodeModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), inviteCodeModel);
			JsonInviteCodeModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonInviteCodeModel.class);
			doUi(jsonModel.success, 86, jsonModel, callBack);
		} catch (HttpPostException e) {
			doUi(false, 86, new JsonBaseModel(), callBack);
			e.printStackTrace();
		}
	}
	
	public void getInviteRule(PostInviteRuleModel inviteRuleModel,
			FinderCallBack callBack) {
		String resultStr;
		try {
			inviteRuleModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), inviteRuleModel);
			JsonInviteCodeRuleModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonInviteCodeRuleModel.class);
			doUi(jsonModel.success, 87, jsonModel, callBack);
		} catch (HttpPostException e) {
			doUi(false, 87, new JsonBaseModel(), callBack);
			e.printStackTrace();
		}
	}

	@Override
	public void quickLogin(PostLoginModel loginModel, FinderCallBack callBack) {
		String resultStr;
		try {
			loginModel.sign();
			resultStr = getHttpConnectRest().httpPostWithJSON(
					Dictionarys.rootUrl(), loginModel);
			JsonLoginModel jsonModel = getHttpConnectRest().fromJson(
					resultStr, JsonLoginModel.class);
			doUi(jsonModel.success, 105, jsonModel, callBack);
		} catch (HttpPostException e) {
			doUi(false, 105, new JsonBaseModel(), callBack);
			e.printStackTrace();
		}
	}
	
}
