/*
 * Fetches station data by posting the request model as JSON to the root URL on a background
 * thread. The reply is parsed into a JsonStationModel and handed to the listener through runInUI.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.StationBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostStationModel;
import com.beltezo.android.zjcx.model.receive.JsonStationModel;

import java.util.concurrent.Future;

public class StationBizImpl extends BaseImpl implements StationBiz {
	/**
	 * Assigned on each getStation call. cancel() here is empty, so nothing in this class cancels
	 * it.
	 */
	Future future;

	@Override
	public void getStation(final PostStationModel model, final OnPostListener<JsonStationModel> listener) {
		future = runInBackground(new Runnable() {
			
			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
					final JsonStationModel jsonModel=getHttpConnectRest().fromJson(result,JsonStationModel.class);
					runInUI(new Runnable(){
						@Override
						public void run() {
							if(!future.isCancelled()){
								// The success flag decides whether the listener gets the whole
								// model or only msg.
								if(jsonModel.success){
									listener.onSuccess(jsonModel);
								}
								else{
									listener.onFailue(jsonModel.msg);
								}
							}
						}
					});
				} catch (HttpPostException e) {
					// Only a failed post is caught. The listener then receives a resource message,
					// and neither onSuccess nor onFailue is called.
					onError(listener, getString(R.string.get_station_point_erro_tips));
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Empty, so requests started by getStation run to completion and their results still reach the
	 * listener.
	 */
	@Override
	public void cancel() {
	}

}
