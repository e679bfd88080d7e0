/*
 * Requests tourism line data and passenger tourism data by posting the request model to
 * Dictionarys.rootUrl() and parsing the reply off the calling thread. The listener is then called
 * on the UI side with onSuccess or onFailue, chosen by the reply's success flag.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.biz.TravelBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerTourismModel;
import com.beltezo.android.zjcx.model.post.PostTravelLineModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerTourismModel;
import com.beltezo.android.zjcx.model.receive.JsonTravelLineModel;

import java.util.concurrent.Future;

public class TravelBizImpl extends BaseImpl implements TravelBiz {
	Future future;
	@Override
	public void getTravel(final PostTravelLineModel model,final OnPostListener listener) { 
		this.future=this.runInBackground(new Runnable() {
			public void run() {
				try {
					String responseJson=getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
					final JsonTravelLineModel jsonModel=getHttpConnectRest().fromJson(responseJson,JsonTravelLineModel.class);
					
				    runInUI(new Runnable() {
						public void run() {
							// Delivery happens only while the stored Future is not cancelled; the
							// success flag then chooses onSuccess, or onFailue with the reply's
							// msg.
							if(!future.isCancelled()){
								if(jsonModel.success) 
									listener.onSuccess(jsonModel); 
								else 
									listener.onFailue(jsonModel.msg);
						}}
					});
				}catch (HttpPostException e) {
					onError(listener, e.getErrorMessage());
					e.printStackTrace();
				} 
				
			}
		});
		
	}

	/**
	 * Empty: the stored Future is not cancelled from here.
	 */
	@Override
	public void cancel() { 
	}
	@Override
	public void getTravelInfo(final PostPassengerTourismModel model,final OnPostListener<JsonPassengerTourismModel> listener) {
		this.future=this.runInBackground(new Runnable() {
			public void run() {
				try {
					String responseJson=getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
					final JsonPassengerTourismModel jsonModel=getHttpConnectRest().fromJson(responseJson,JsonPassengerTourismModel.class);
					
				    runInUI(new Runnable() {
						public void run() {
							if(!future.isCancelled()){
								if(jsonModel.success) 
									listener.onSuccess(jsonModel); 
								else 
									listener.onFailue(jsonModel.msg);
						}}
					});
				}catch (HttpPostException e) {
					onError(listener, e.getErrorMessage());
					e.printStackTrace();
				} 
				
			}
		});
		
	}

}
