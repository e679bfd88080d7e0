package com.beltezo.android.zjcx.model.receive;

/** 
 * 微信支付统一下单请求Result接受
 */
public class JsonWxpayUnifiedOrderResult extends JsonBaseResult{
	
	//二维码url
	public String code_url;
	
	/**
	 * These names follow the reply's snake_case keys; renaming a field can stop it from being
	 * filled.
	 */
	public String return_code;
	public String return_msg;
	public String appid;
	public String mch_id;
	public String result_code;
	public String err_code;
	public String err_code_des;
	
	public String orderNumber;
	public String prepay_id;//预支付订单
    public String pay_sign;//	String	签名
    public String pay_timestamp;//	String	时间
    public String pay_nonce_str;//	String	随机字符串
    public String package_val;//	String	扩展字段

}
