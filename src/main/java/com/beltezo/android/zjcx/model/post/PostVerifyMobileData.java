package com.beltezo.android.zjcx.model.post;

/**
 * 校验原绑定手机号-data
 */
public class PostVerifyMobileData extends PostBaseData {
	/**
	 * 用户ID
	 */
	public String passengerId;
	/**
	 * 原手机号<br>
	 */
	public String loginId;
	/**
	 * 验证码<br>
	 */
	public String checkCode;
}
