/*
 * Declares the charter bus steps of listing vehicles, fetching one vehicle's detail and booking,
 * each with its own post model; the interface has no cancel().
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostCharterBusDetailModel;
import com.beltezo.android.zjcx.model.post.PostCharterBusListModel;
import com.beltezo.android.zjcx.model.post.PostCharterBusModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonCharterBusDetailModel;
import com.beltezo.android.zjcx.model.receive.JsonCharterBusListModel;

/**
 * Function: 包车业务接口
 */

public interface VehicleBiz {

	public void vehicleList(PostCharterBusListModel postCharterBusListModel, OnPostListener<JsonCharterBusListModel> postListener);

	public void vehicleDetail(PostCharterBusDetailModel postCharterBusDetailModel, OnPostListener<JsonCharterBusDetailModel> postListener);

	/**
	 * Booking reports only a JsonBaseModel, so no booking-specific data is typed in the result.
	 */
	public void booking(PostCharterBusModel postCharterBusModel, OnPostListener<JsonBaseModel> postListener);


}
