/*
 * Posts three kinds of charter request (PostCharterBusModel, PostCharterOrderModel,
 * PostCharterOrderCancelModel), each signed before it is sent as JSON to Dictionarys.rootUrl().
 * Each request is handed as a Runnable to the inherited executorService rather than run through
 * @Background, and the result goes back through doInUi, or through doEXInUi on HttpPostException,
 * under codes 93, 94 and 95.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.CharterBusFinder;
import com.base.app.finder.PBBaseFinder;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonCharterOrderModel;
import com.beltezo.android.zjcx.model.post.PostCharterBusModel;
import com.base.app.model.post.PostCharterOrderCancelModel;
import com.base.app.model.post.PostCharterOrderModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

/**包车
 */
public class CharterBusFinderImpl extends PBBaseFinder implements
		CharterBusFinder {

	/**
	 * The parameters are final because the anonymous Runnable captures them; the request runs
	 * inside that Runnable, so when it happens depends on executorService.
	 */
	@Override
	public void commitCharter(final PostCharterBusModel model,
			final FinderCallBack callback) {
		executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					model.sign();
					String json = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					final JsonBaseModel jm = getHttpConnectRest().fromJson(
							json, JsonBaseModel.class);
					doInUi(jm.success, 93, jm, callback);
				} catch (HttpPostException e) {
					// Here the trace is printed before doEXInUi, the reverse of the @Background
					// finders; the callback still receives code 93.
					e.printStackTrace();
					doEXInUi(93, e, callback);
				}
			}
		});
	}

	@Override
	public void getOrder(final PostCharterOrderModel model,final FinderCallBack callback) {
		executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				try{ 
					model.sign();
					String json = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					// JsonCharterOrderModel is the only typed reply in this class; commitCharter
					// and cancel parse only JsonBaseModel.
					final JsonCharterOrderModel jm = getHttpConnectRest()
							.fromJson(json, JsonCharterOrderModel.class);
					doInUi(jm.success, 94, jm, callback); 
				} catch (HttpPostException e) {
					e.printStackTrace();
					doEXInUi(94, e, callback);
				}
			}
		}); 
		
	}

	@Override
	public void cancel(final PostCharterOrderCancelModel model,final FinderCallBack callback) {
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try { 
					model.sign();
					String json = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					final JsonBaseModel jm = getHttpConnectRest().fromJson(json,
							JsonBaseModel.class);
					doInUi(jm.success, 95, jm, callback);

				} catch (HttpPostException e) {
					e.printStackTrace();
					doEXInUi(95, e, callback);
				}
			}
		});
	}
	
	

}
