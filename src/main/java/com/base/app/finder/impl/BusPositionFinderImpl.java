/*
 * Requests bus positions and passes the replies to the callback under code 9 or 43, following the
 * sign, post, parse and doUi/doUiEX sequence used by the other finders. The @Background ids match
 * those codes.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.BusPositionFinder;
import com.base.app.finder.PBBaseFinder;
import com.base.app.model.json.JsonBusPositionModel;
import com.base.app.model.json.JsonCommonRealtimeGainModel;
import com.base.app.model.post.PostBusPositionModel;
import com.base.app.model.post.PostCommonRealtimeGainModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public class BusPositionFinderImpl extends PBBaseFinder implements BusPositionFinder {

	@Override
	@Background(id="9")
	public void findBusPosition(PostBusPositionModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonBusPositionModel jm = getHttpConnectRest().fromJson(json, JsonBusPositionModel.class);
			doUi(jm.success, 9, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(9, e, callBack);

		}

	}

	/**
	 * Makes no request. It always reports failure under code 10 with a null model, so any callback
	 * handling code 10 has to accept null.
	 */
	@Override
	@Background(id="10")
	public void findBusTime(Object model, FinderCallBack callBack) {
		doUi(false, 10, null, callBack);

	}

	/**
	 * Parses into JsonCommonRealtimeGainModel rather than JsonBusPositionModel, so code 43 carries
	 * a different reply shape from code 9.
	 */
	@Override
	@Background(id="43")
    public void findLineDetailBusPosition(PostCommonRealtimeGainModel model,
            FinderCallBack callBack) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonCommonRealtimeGainModel jm = getHttpConnectRest().fromJson(json, JsonCommonRealtimeGainModel.class);
            doUi(jm.success, 43, jm, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(43, e, callBack);

        }
	    
	}

}
