/*
 * Declares the Alipay pre-order request, which can be cancelled through the cancel() inherited
 * from BaseBiz.
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostAlipayUnifiedOrderModel;
import com.beltezo.android.zjcx.model.receive.JsonAlipayUnifiedOrderModel;

/**
 * Function: 支付宝预下单业务接口
 */

public interface AlipayUnifiedOrderBiz extends BaseBiz {

	/**
	 * Returns nothing, so the pre-order result reaches the caller only through the listener typed
	 * to JsonAlipayUnifiedOrderModel.
	 */
	public void aliPay(PostAlipayUnifiedOrderModel postAlipayUnifiedOrderModel, OnPostListener<JsonAlipayUnifiedOrderModel> postListener);

	
}
