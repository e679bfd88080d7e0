/*
 * Declares a station lookup that reports a JsonStationModel through its listener; the interface
 * has no cancel().
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostStationModel;
import com.beltezo.android.zjcx.model.receive.JsonStationModel;

/**
 * Function: 站点查询业务接口
 */

public interface StationBiz {

	public void getStation(PostStationModel postStationModel, OnPostListener<JsonStationModel> postListener);

}
