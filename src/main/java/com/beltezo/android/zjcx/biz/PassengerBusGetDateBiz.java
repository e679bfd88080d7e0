/*
 * Declares a cancellable request for bus dates whose result reaches the caller only through a
 * JsonGetDateModel listener.
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerBusGetDateModel;
import com.beltezo.android.zjcx.model.receive.JsonGetDateModel;

/**
 * Function: 获取日期接口
 */

public interface PassengerBusGetDateBiz extends BaseBiz {

	public void passengerBusGetDate(PostPassengerBusGetDateModel postPassengerBusGetDateModel, OnPostListener<JsonGetDateModel> postListener);
	
}
