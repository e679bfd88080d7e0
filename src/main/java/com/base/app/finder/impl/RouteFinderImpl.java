/*
 * Sends two route requests, a favorite request and a partner route lookup, each as a Runnable
 * submitted to the inherited executorService. Each task signs its model, posts it as JSON to
 * Dictionarys.rootUrl(), parses the reply and hands the success flag, a code (75 or 100) and the
 * model to doInUi. An HttpPostException goes to doEXInUi instead. Threading is explicit here
 * rather than annotated, so each method returns as soon as its task is queued.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.PBBaseFinder;
import com.base.app.finder.RouteFinder;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.base.app.model.json.JsonPartnerRouteModel;
import com.base.app.model.post.PostPartnerRouteModel;
import com.base.app.model.post.PostPassengerTreasureModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

public class RouteFinderImpl extends PBBaseFinder implements RouteFinder
{
	public RouteFinderImpl()
	{
	}

	@Override
	public void favorite(final PostPassengerTreasureModel model, final FinderCallBack callback)
	{
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				String resultStr;
				try {
					// sign() runs inside the task just before the post, so the model that gets
					// posted is the signed one.
					model.sign();
					resultStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
					JsonBaseModel jsonModel = getHttpConnectRest().fromJson(resultStr, JsonBaseModel.class);
					doInUi(jsonModel.success, 75, jsonModel, callback);
				} catch (HttpPostException e) {
					e.printStackTrace();
					doEXInUi(75, e, callback);
				}
			}
		});
	}

	@Override
	public void getPartnerRoute(final PostPartnerRouteModel model, final FinderCallBack callback)
	{
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				String resultStr;
				try {
					model.sign();
					resultStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
					JsonPartnerRouteModel jsonModel = getHttpConnectRest().fromJson(resultStr, JsonPartnerRouteModel.class);
					doInUi(jsonModel.success, 100, jsonModel, callback);
				} catch (HttpPostException e) {
					e.printStackTrace();
					doEXInUi(100, e, callback);
				}
			}
		});
	}
}
