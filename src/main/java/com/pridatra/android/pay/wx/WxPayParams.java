/*
 * A plain holder for the payment fields from the server reply. Each field is set through its
 * setter and read back through its getter, and the class does no checking or signing of its own.
 */
package com.pridatra.android.pay.wx;

/**
 * 微信支付参数: the signed fields of the server's unified order reply, handed unchanged to
 * WXpay.sendPayReq.
 */
public class WxPayParams {
	/**
	 * No constructor sets defaults, so any field that is never set stays null.
	 */
	private String appid;
	private String mch_id;			//商户号
	private String prepay_id;		//预支付交易会话ID
	private String package_val;		//扩展字段
	private String pay_nonce_str;	//随机字符串
	private String pay_timestamp;	//时间戳
	/**
	 * Every field is a String, including the timestamp, so each value is passed on exactly as
	 * received with no number conversion.
	 */
	private String pay_sign;		//签名

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getMch_id() {
		return mch_id;
	}

	public void setMch_id(String mch_id) {
		this.mch_id = mch_id;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

	public String getPackage_val() {
		return package_val;
	}

	public void setPackage_val(String package_val) {
		this.package_val = package_val;
	}

	public String getPay_nonce_str() {
		return pay_nonce_str;
	}

	public void setPay_nonce_str(String pay_nonce_str) {
		this.pay_nonce_str = pay_nonce_str;
	}

	public String getPay_timestamp() {
		return pay_timestamp;
	}

	public void setPay_timestamp(String pay_timestamp) {
		this.pay_timestamp = pay_timestamp;
	}

	public String getPay_sign() {
		return pay_sign;
	}

	public void setPay_sign(String pay_sign) {
		this.pay_sign = pay_sign;
	}
}
