/*
 * Declares the ticket-purchase order request; it does not extend BaseBiz, so it offers no
 * cancel().
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerBusOrderGenerateModel;

/**
 * Function: 购票下单业务接口
 */

public interface BusOrderGenerateBiz {

	public void getBusOrderGenerate(PostPassengerBusOrderGenerateModel postPassengerBusOrderGenerateModel, OnPostListener postListener);
}
