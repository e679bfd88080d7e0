/*
 * Fetches service information. The request model is posted as JSON to the root URL in the
 * background and the reply is parsed into a JsonServiceInfoModel. The listener is then called
 * through runInUI, unless cancel() has since been called on the stored future.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.ServiceBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostServiceInfoModel;
import com.beltezo.android.zjcx.model.receive.JsonServiceInfoModel;

import java.util.concurrent.Future;

public class ServiceBizImpl extends BaseImpl implements ServiceBiz {
	/**
	 * Overwritten by each getServiceInfo call, so cancel() applies to the latest request only.
	 */
	Future future;
	@Override
	public void getServiceInfo(final PostServiceInfoModel model, final OnPostListener<JsonServiceInfoModel> listener) {
		future = runInBackground(new Runnable(){
			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
					final JsonServiceInfoModel jsonModel=getHttpConnectRest().fromJson(result,JsonServiceInfoModel.class);
					runInUI(new Runnable(){
						@Override
						public void run() {
							if(!future.isCancelled()){
								// success true gives the whole model to onSuccess; false gives
								// only msg to onFailue.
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
					// Only HttpPostException is caught, and it is reported with a fixed resource
					// message.
					onError(listener, getString(R.string.get_server_data_erro_tips));
					e.printStackTrace();
				}
			}
			
		});
	}

	@Override
	public void cancel() {
		if(future!=null){
			// Passing false lets an in-flight post finish; its result is then dropped by the
			// isCancelled check.
			future.cancel(false);
		}
	}
	
}
