/*
 * Fetches a message list and a new-message count. Each method posts its request model as JSON to
 * the root URL on a background thread and parses the reply into a typed model. The result is then
 * passed to the listener through runInUI. Both methods store their task in one shared future, so
 * cancel reaches only the most recently started request. Once that future is cancelled, results
 * are withheld from the listener.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.MyMessageBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostMyMessageModel;
import com.beltezo.android.zjcx.model.post.PostNewMessageModel;
import com.beltezo.android.zjcx.model.receive.JsonMessageCountModel;
import com.beltezo.android.zjcx.model.receive.JsonMessageModel;

import java.util.concurrent.Future;

public class MyMessageBizImpl extends BaseImpl implements MyMessageBiz{
	/**
	 * Holds the task from the last getMessage or getNewMessageCount call. Each call overwrites it,
	 * so earlier tasks can no longer be cancelled through this object.
	 */
	Future future;
	@Override
	public void cancel() {
		if(future!=null){
			// Passing false lets an HTTP call already in progress finish. The isCancelled check in
			// the UI callback then keeps its result from the listener.
			future.cancel(false);
		}
	}
	
	@Override
	public void getMessage(final PostMyMessageModel model,
			final OnPostListener<JsonMessageModel> listener) {
		future = runInBackground(new Runnable() {
			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
					final JsonMessageModel jsonModel=getHttpConnectRest().fromJson(result,JsonMessageModel.class);
					runInUI(new Runnable(){
						@Override
						public void run() {
							// Reads the shared field when the callback runs, so after cancel()
							// neither onSuccess nor onFailue is called.
							if(!future.isCancelled()){
								// The server's success flag picks the branch: true hands over the
								// parsed model, false passes only its msg text.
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
					// Only HttpPostException is handled here, and the listener gets a fixed
					// resource message instead of server text.
					onError(listener, getString(R.string.get_message_list_erro_tips));
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void getNewMessageCount(final PostNewMessageModel model,
			final OnPostListener<JsonMessageCountModel> listener) {
		future = runInBackground(new Runnable() {
			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
					final JsonMessageCountModel jsonModel=getHttpConnectRest().fromJson(result,JsonMessageCountModel.class);
					runInUI(new Runnable(){
						@Override
						public void run() {
							if(!future.isCancelled()){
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
					onError(listener, getString(R.string.get_new_message_erro_tips));
					e.printStackTrace();
				}
			}
		});
	}
}
