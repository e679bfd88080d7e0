package com.beltezo.android.zjcx.model.post;

/**
 *  注册-data
 */
public class PostRegisterData {
	/**
	 * 手机号<br>
	 */
	public String loginId;
	/**
	 * 姓名<br>
	 */
	public String name;
	/**
	 * 登录密码<br>
	 */
	public String loginPwd;
	/**
	 * 验证码<br>
	 */
	public String checkCode;
	/**
	 * 性别<br>
	 */
	public int    gender;
}
