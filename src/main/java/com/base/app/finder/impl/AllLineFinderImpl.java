/*
 * Sends route and recruit-line requests to the server and passes each reply to a FinderCallBack
 * under a fixed integer code. Nearly every method follows the same path. It signs the request
 * model, posts it as JSON to Dictionarys.rootUrl(), parses the reply into the matching Json model
 * class, then hands the parsed success flag, the code and the model to doUi. An HttpPostException
 * goes to doUiEX with the same code instead. Since every request hits one URL, only the posted
 * model and the reply class differ between calls. Most methods carry @Background with an id equal
 * to their code.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.AllLineFinder;
import com.base.app.finder.PBBaseFinder;
import com.beltezo.android.zjcx.custombus.JsonLineModel;
import com.base.app.model.json.JsonApplyNewLineModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.base.app.model.json.JsonLineDetailModel;
import com.base.app.model.json.JsonPassengerMyPrepareRouteRequestModel;
import com.base.app.model.json.JsonRecruitLineDetailModel;
import com.base.app.model.json.JsonRecruitLineListModel;
import com.base.app.model.json.JsonRouteCommentModel;
import com.base.app.model.post.PostApplyNewLineModel;
import com.base.app.model.post.PostApplyRecruitModel;
import com.base.app.model.post.PostCancelMyPrepareRouteEnrollModel;
import com.base.app.model.post.PostCancelNewLineModel;
import com.base.app.model.post.PostLineDetailModel;
import com.beltezo.android.zjcx.custombus.PostLineModel;
import com.beltezo.android.zjcx.custombus.PostNearbyRouteModel;
import com.base.app.model.post.PostPassengerMyPrepareRouteEnrollModel;
import com.base.app.model.post.PostPassengerMyPrepareRouteRequestModel;
import com.base.app.model.post.PostRecruitDetailModel;
import com.base.app.model.post.PostRecruitLineModel;
import com.base.app.model.post.PostRouteCommentAddModel;
import com.base.app.model.post.PostRouteCommentListModel;
import com.base.app.model.post.PostRouteHotModel;
import com.base.app.model.post.PostSearchRecruitNumberModel;
import com.base.app.model.post.PostSearchRouteNumberModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean
public class AllLineFinderImpl extends PBBaseFinder implements AllLineFinder {

	@UiThread
	public void findAllLineListUI(JsonLineModel jsonData, FinderCallBack callBack) {

		callBack.onFindDataCallBack(6, jsonData);

	}

	/**
	 * The catch block differs from every other method here. It builds a bare JsonBaseModel
	 * carrying only the error code and reports it through doUi with success false. The callback
	 * therefore sees an ordinary failed result under code 6 rather than the doUiEX path.
	 */
	@Background(id="6")
	@Override
	public void findAllLineList(PostLineModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonLineModel jm = getHttpConnectRest().fromJson(json, JsonLineModel.class);
			// success is read from the parsed reply, so a reply the server marks as failed still
			// reaches doUi, just with false.
			doUi(jm.success, 6, jm, callBack);

		} catch (HttpPostException e) {
			// Only msgCode is filled in; the false passed to doUi, not this model, is what marks
			// the failure.
			JsonBaseModel exModel = new JsonBaseModel();
			exModel.msgCode = e.getErrorCode();
			doUi(false, 6, exModel, callBack);
			e.printStackTrace();

		}

	}

	/**
	 * Posts the same PostLineModel and parses the same JsonLineModel as findAllLineList, but
	 * reports under 19 so the callback can tell the two requests apart.
	 */
	@Background(id="19")
	@Override
	public void findAllLineNextList(PostLineModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonLineModel jm = getHttpConnectRest().fromJson(json, JsonLineModel.class);
			doUi(jm.success, 19, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(19, e, callBack);

		}

	}

	/**
	 * The line detail reply is parsed into JsonLineDetailModel and reported under code 7.
	 */
	@Background(id="7")
	@Override
	public void findLineDetail(PostLineDetailModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonLineDetailModel jm = getHttpConnectRest().fromJson(json, JsonLineDetailModel.class);
			doUi(jm.success, 7, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(7, e, callBack);

		}

	}

	/**
	 * Makes no request and ignores model. It always reports failure under code 8 with an empty
	 * JsonBaseModel.
	 */
	@Background(id="8")
	@Override
	public void findLineMap(Object model, FinderCallBack callBack) {
		doUi(false, 8, new JsonBaseModel(), callBack);

	}

	/**
	 * Recruit lines use their own reply class, JsonRecruitLineListModel, reported under code 27.
	 */
	@Background(id="27")
	@Override
	public void findAllRecruitLineList(PostRecruitLineModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonRecruitLineListModel jm = getHttpConnectRest().fromJson(json, JsonRecruitLineListModel.class);
			doUi(jm.success, 27, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(27, e, callBack);

		}

	}

	/**
	 * Identical request and reply class to findAllRecruitLineList; only the code, 28, differs,
	 * which keeps the two results separable in one callback.
	 */
	@Background(id="28")
	@Override
	public void findAllRecruitLineNextList(PostRecruitLineModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonRecruitLineListModel jm = getHttpConnectRest().fromJson(json, JsonRecruitLineListModel.class);
			doUi(jm.success, 28, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(28, e, callBack);

		}

	}

	/**
	 * The reply to a new-line application is parsed into JsonApplyNewLineModel and delivered under
	 * code 29.
	 */
	@Background(id="29")
	@Override
	public void findApplyNewLine(PostApplyNewLineModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonApplyNewLineModel jm = getHttpConnectRest().fromJson(json, JsonApplyNewLineModel.class);
			doUi(jm.success, 29, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(29, e, callBack);

		}

	}

	@Background(id="30")
	@Override
	public void findRecruitLineDetail(PostRecruitDetailModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonRecruitLineDetailModel jm = getHttpConnectRest().fromJson(json, JsonRecruitLineDetailModel.class);
			doUi(jm.success, 30, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(30, e, callBack);

		}

	}

	/**
	 * The reply is parsed only as JsonBaseModel, so the callback receives just the common fields
	 * such as success and msgCode under code 31.
	 */
	@Background(id="31")
	@Override
	public void findApplyRecruit(PostApplyRecruitModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonBaseModel jm = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
			doUi(jm.success, 31, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(31, e, callBack);

		}

	}

	/**
	 * Enrolment results reuse JsonRecruitLineListModel, the recruit-line list reply class, under
	 * code 33.
	 */
	@Background(id="33")
	@Override
	public void findMyPrepareRouteEnroll(PostPassengerMyPrepareRouteEnrollModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonRecruitLineListModel jm = getHttpConnectRest().fromJson(json, JsonRecruitLineListModel.class);
			doUi(jm.success, 33, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(33, e, callBack);

		}

	}

	/**
	 * Parsed into JsonPassengerMyPrepareRouteRequestModel and reported under code 34.
	 */
	@Background(id="34")
	@Override
	public void findMyPrepareRouteRequest(PostPassengerMyPrepareRouteRequestModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonPassengerMyPrepareRouteRequestModel jm = getHttpConnectRest().fromJson(json, JsonPassengerMyPrepareRouteRequestModel.class);
			doUi(jm.success, 34, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(34, e, callBack);

		}

	}

	/**
	 * Same request and reply class as findMyPrepareRouteEnroll, told apart only by code 35.
	 */
	@Background(id="35")
	@Override
	public void findMyPrepareRouteEnrollNext(PostPassengerMyPrepareRouteEnrollModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonRecruitLineListModel jm = getHttpConnectRest().fromJson(json, JsonRecruitLineListModel.class);
			doUi(jm.success, 35, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(35, e, callBack);

		}

	}

	/**
	 * Same request and reply class as findMyPrepareRouteRequest, told apart only by code 36.
	 */
	@Background(id="36")
	@Override
	public void findMyPrepareRouteRequestNext(PostPassengerMyPrepareRouteRequestModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonPassengerMyPrepareRouteRequestModel jm = getHttpConnectRest().fromJson(json, JsonPassengerMyPrepareRouteRequestModel.class);
			doUi(jm.success, 36, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(36, e, callBack);

		}

	}

	/**
	 * Cancelling an enrolment returns only the base fields, parsed as JsonBaseModel under code 45.
	 */
	@Background(id="45")
	@Override
	public void findCancelMyPrepareRouteEnroll(PostCancelMyPrepareRouteEnrollModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonBaseModel jm = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
			doUi(jm.success, 45, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(45, e, callBack);

		}

	}

	/**
	 * Nearby routes come back in the same JsonLineModel shape as the full line list, under code
	 * 50.
	 */
	@Background(id="50")
	@Override
	public void findNearbyRoute(PostNearbyRouteModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonLineModel jm = getHttpConnectRest().fromJson(json, JsonLineModel.class);
			doUi(jm.success, 50, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(50, e, callBack);

		}

	}

	/**
	 * Same request and reply class as findNearbyRoute, reported under 51.
	 */
	@Background(id="51")
	@Override
	public void findNearbyRouteNext(PostNearbyRouteModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonLineModel jm = getHttpConnectRest().fromJson(json, JsonLineModel.class);
			doUi(jm.success, 51, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(51, e, callBack);

		}

	}

	/**
	 * Comments are parsed into JsonRouteCommentModel under code 52.
	 */
	@Background(id="52")
	@Override
	public void findRouteCommentList(PostRouteCommentListModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonRouteCommentModel jm = getHttpConnectRest().fromJson(json, JsonRouteCommentModel.class);
			doUi(jm.success, 52, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(52, e, callBack);

		}

	}

	/**
	 * Adding a comment yields only the base fields, under code 53.
	 */
	@Background(id="53")
	@Override
	public void commitRouteComment(PostRouteCommentAddModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonBaseModel jm = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
			doUi(jm.success, 53, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(53, e, callBack);

		}

	}
	
	/**
	 * A route number search returns a JsonLineModel under code 71.
	 */
	@Background(id="71")
	@Override
	public void searchRouteByNumber(PostSearchRouteNumberModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonLineModel jm = getHttpConnectRest().fromJson(json, JsonLineModel.class);
			doUi(jm.success, 71, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(71, e, callBack);

		}
		
	}
	/**
	 * A recruit number search returns a JsonRecruitLineListModel under code 72.
	 */
	@Background(id="72")
	@Override
	public void searchRecruitRouteByNumber(PostSearchRecruitNumberModel model, FinderCallBack callBack) {
		
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonRecruitLineListModel jm = getHttpConnectRest().fromJson(json, JsonRecruitLineListModel.class);
			doUi(jm.success, 72, jm, callBack);

		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(72, e, callBack);

		}
		
	}
	@Override
	public void calcelNewLineRequest(
	PostCancelNewLineModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonRecruitLineListModel jm = getHttpConnectRest().fromJson(json, JsonRecruitLineListModel.class);
			doUi(jm.success, 82, jm, callBack);
		
		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(82, e, callBack);
		
		}
	}
	@Override
	public void searchRouteByNumberNext(PostSearchRouteNumberModel model,
			FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonLineModel jm = getHttpConnectRest().fromJson(json, JsonLineModel.class);
			doUi(jm.success, 84, jm, callBack);
		
		} catch (HttpPostException e) {
			e.printStackTrace();
			doUiEX(84, e, callBack);
		
		}
	}

	/**
	 * The hot route list is parsed as JsonLineModel and reported under code 102.
	 */
	@Background(id="102")
    @Override
    public void findRouteHotList(PostRouteHotModel model, FinderCallBack callBack) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonLineModel jm = getHttpConnectRest().fromJson(json, JsonLineModel.class);
            doUi(jm.success, 102, jm, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(102, e, callBack);

        }

    }

}
