package com.beltezo.android.zjcx.model.post;

/**
 * 更新绑定手机号-data
 */
public class PostUpdateBindMobileData extends PostBaseData {
	/**
	 * 用户ID
	 */
	public String passengerId;
	/**
	 * 要更改的新手机号<br>
	 */
	public String newLoginId;
	/**
	 * 验证码<br>
	 */
	public String checkCode;
}
