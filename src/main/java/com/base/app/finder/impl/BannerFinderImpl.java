/*
 * Fetches banner, activity and open-city data without AndroidAnnotations. Each method queues a
 * Runnable on executorService and returns at once. The Runnable signs the model, posts it to
 * Dictionarys.rootUrl(), parses the reply and passes it to doInUi under code 74, 89 or 97. Any
 * HttpPostException goes to doEXInUi under the same code.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.BannerFinder;
import com.base.app.finder.PBBaseFinder;
import com.base.app.model.json.JsonActivitysModel;
import com.beltezo.android.zjcx.model.receive.JsonBannerModel;
import com.base.app.model.json.JsonOpenCityModel;
import com.base.app.model.post.PostActivitysModel;
import com.beltezo.android.zjcx.model.post.PostBannerModel;
import com.base.app.model.post.PostOpenCityModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

public class BannerFinderImpl extends PBBaseFinder implements BannerFinder{

	/**
	 * model and callBack are final because the Runnable captures them. Both are used on the
	 * executor's thread, after getBanner has already returned.
	 */
	@Override
	public void getBanner(final PostBannerModel model, final FinderCallBack callBack) {
	
		executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					model.sign();
					String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
					JsonBannerModel jm = getHttpConnectRest().fromJson(json, JsonBannerModel.class);
					doInUi(jm.success, 74, jm, callBack);
					
				} catch (HttpPostException e) {
					doEXInUi(74, e, callBack);
					e.printStackTrace();
				}
				
			}
		});
		
	}

	/**
	 * Activities are parsed into JsonActivitysModel and reported under code 89.
	 */
	@Override
	public void getActivitys(final PostActivitysModel model, final FinderCallBack callBack) {
		executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				
				try {
					model.sign();
					String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
					JsonActivitysModel jm = getHttpConnectRest().fromJson(json, JsonActivitysModel.class);
					doInUi(jm.success, 89, jm, callBack);
					
				} catch (HttpPostException e) {
					doEXInUi(89, e, callBack);
					e.printStackTrace();
				}
				
			}
		});
	}

	/**
	 * Open cities are parsed into JsonOpenCityModel and reported under code 97, on both the
	 * success and the exception path.
	 */
	@Override
	public void getOpenCity(final PostOpenCityModel model, final FinderCallBack callBack) {
		
		
		executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					model.sign();
					String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
					JsonOpenCityModel jm = getHttpConnectRest().fromJson(json, JsonOpenCityModel.class);
					doInUi(jm.success, 97, jm, callBack);
				} catch (HttpPostException e) {
					doEXInUi(97, e, callBack);
					
					e.printStackTrace();
				}
				
			}
		});
		
	}
	
	
}
