/*
 * Posts one request model as JSON to the root URL on a background thread and parses the reply into
 * a JsonGetDateModel. The result is delivered to the listener through runInUI. Because cancel() is
 * empty, a started request always runs its course.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.PassengerBusGetDateBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerBusGetDateModel;
import com.beltezo.android.zjcx.model.receive.JsonGetDateModel;

import java.util.concurrent.Future;

public class PassengerBusGetDateImpl extends BaseImpl implements
		PassengerBusGetDateBiz {
	/**
	 * Stored on each call, but cancel() in this class never touches it, so results reach the
	 * listener whenever the request completes.
	 */
	Future future;

	@Override
	public void passengerBusGetDate(final PostPassengerBusGetDateModel model,
			final OnPostListener<JsonGetDateModel> listener) {
		future = runInBackground(new Runnable() {

			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					final JsonGetDateModel jsonModel = getHttpConnectRest()
							.fromJson(result, JsonGetDateModel.class);

					runInUI(new Runnable() {

						@Override
						public void run() {
							if (!future.isCancelled()) {
								// success true hands the model to onSuccess; false passes only msg
								// to onFailue.
								if (jsonModel.success) {
									listener.onSuccess(jsonModel);
								} else {
									listener.onFailue(jsonModel.msg);
								}
							}

						}
					});
				} catch (HttpPostException e) {
					// A failed post gives the listener a fixed resource message; server-side
					// failures arrive through onFailue instead.
					onError(listener, getString(R.string.get_server_data_erro_tips));
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Empty: calling it leaves any running request alive, and its result is still delivered.
	 */
	@Override
	public void cancel() {

	}

}
