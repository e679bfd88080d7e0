/*
 * Declares the WeChat Pay pre-order request, which can be cancelled through the cancel() inherited
 * from BaseBiz.
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostWxpayUnifiedOrderModel;
import com.beltezo.android.zjcx.model.receive.JsonWxpayUnifiedOrderModel;

/**
 * Function: 微信预下单业务接口
 */

public interface WxpayUnifiedOrderBiz extends BaseBiz {

	/**
	 * Returns nothing, so the pre-order result comes back only through the listener typed to
	 * JsonWxpayUnifiedOrderModel.
	 */
	public void weChatPay(PostWxpayUnifiedOrderModel postWxpayUnifiedOrderModel, OnPostListener<JsonWxpayUnifiedOrderModel> postListener);

	
}
