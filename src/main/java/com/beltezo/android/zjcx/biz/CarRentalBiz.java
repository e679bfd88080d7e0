/*
 * Declares one request that fetches bus-rental index data into a JsonPassengerCBBusIndexModel
 * listener, and inherits cancel() from BaseBiz.
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerCBBusIndexModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerCBBusIndexModel;

/**
 * Function: 公交租车业务接口
 */

public interface CarRentalBiz extends BaseBiz {

	public void getInfo(PostPassengerCBBusIndexModel postPassengerCBBusIndexModel, OnPostListener<JsonPassengerCBBusIndexModel> postListener);

}
