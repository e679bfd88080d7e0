/*
 * Response wrapper whose results field holds the unified-order data parsed from the server reply.
 */
package com.beltezo.android.zjcx.model.receive;

/** 
 * 微信支付统一下单请求Model接受
 */
public class JsonWxpayUnifiedOrderModel extends JsonBaseModel{
	
	public JsonWxpayUnifiedOrderResult results;

}
