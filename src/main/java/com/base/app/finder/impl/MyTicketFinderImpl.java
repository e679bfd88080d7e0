/*
 * Sends a passenger's ticket and order queries and changes to Dictionarys.rootUrl() and reports
 * each reply to a FinderCallBack. Every method that touches the network signs its request model,
 * posts it as JSON, parses the reply into a fixed type and passes the reply's success flag, a
 * method-specific code and the parsed model to doUi; HttpPostException goes to doUiEX with the
 * same code. Several methods share one request or reply type and differ only in their code, so
 * callers must dispatch on the code. Methods with @Background run on an AndroidAnnotations
 * background thread when the bean is injected; the rest run where they are called.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.MyTicketFinder;
import com.base.app.finder.PBBaseFinder;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.base.app.model.json.JsonBusListModel;
import com.beltezo.android.zjcx.model.receive.JsonMyTicketModel;
import com.base.app.model.json.JsonOrderListPayModel;
import com.beltezo.android.zjcx.model.receive.JsonRefundCheckModel;
import com.base.app.model.json.JsonUntakeSeatDateModel;
import com.base.app.model.post.PostAllMonthTicketModel;
import com.base.app.model.post.PostBusListModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusOrderCancleModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusMyTicketModel;
import com.base.app.model.post.PostOrderListNoPayModel;
import com.base.app.model.post.PostOrderListPayModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusRefundModel;
import com.beltezo.android.zjcx.model.post.PostRefundCheckModel;
import com.base.app.model.post.PostPassengerFerryOrderPayingModel;
import com.base.app.model.post.PostSelfVerifyTicketModel;
import com.base.app.model.post.PostUnTakeSeatDateModel;
import com.base.app.model.post.PostUnTakeSeatModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public class MyTicketFinderImpl extends PBBaseFinder implements MyTicketFinder{

	@Override
	@Background(id="17")
	public void findMyTicket(PostPassengerBusMyTicketModel model, FinderCallBack callBack) {
		try {
			// sign() must come before the post so its changes to the model are serialized into the
			// request body.
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonMyTicketModel jm = getHttpConnectRest().fromJson(json, JsonMyTicketModel.class);
			// A reply with success false still reaches the callback with code 17 and the parsed
			// model, so one handler sees both accepted and refused requests.
			doUi(jm.success, 17, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(17, e, callBack);
			e.printStackTrace();
		}
		
	}

	@Override
	@Background(id="18")
	public void findMyTicketMap(Object model, FinderCallBack callBack) {
		// ---------------测试-------------------------
		doUi(false, 18, null, callBack);
		
	}

	/**
	 * Shares its request and reply types with findOrderNext; this one reports under code 21 in the
	 * background, while findOrderNext reports under code 85 on the caller's thread.
	 */
	@Override
	@Background(id="21")
	public void findOrderNoPay(PostOrderListNoPayModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonOrderListPayModel jm = getHttpConnectRest().fromJson(json, JsonOrderListPayModel.class);
			doUi(jm.success, 21, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(21, e, callBack);
			e.printStackTrace();
		}
	}
	
	@Override
	public void findOrderNext(PostOrderListNoPayModel model,
			FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonOrderListPayModel jm = getHttpConnectRest().fromJson(json, JsonOrderListPayModel.class);
			doUi(jm.success, 85, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(85, e, callBack);
			e.printStackTrace();
		}
	}

	/**
	 * Takes a PostOrderListPayModel but parses the reply into the same JsonOrderListPayModel used
	 * by codes 21 and 85, reporting it under code 22.
	 */
	@Override
	@Background(id="22")
	public void findOrderPay(PostOrderListPayModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonOrderListPayModel jm = getHttpConnectRest().fromJson(json, JsonOrderListPayModel.class);
			doUi(jm.success, 22, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(22, e, callBack);
			e.printStackTrace();
		}
	}

	/**
	 * The reply is parsed only as JsonBaseModel, so the callback sees just what that class
	 * declares, under code 23.
	 */
	@Override
	@Background(id="23")
	public void cancleOrderPay(PostPassengerBusOrderCancleModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonBaseModel jm = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
			doUi(jm.success, 23, jm, callBack);
			
		} catch (HttpPostException e) {
			doUiEX(23, e, callBack);
			e.printStackTrace();
		}
		
	}

	/**
	 * Only JsonBaseModel is parsed, so under code 54 the caller receives only the fields that
	 * class declares.
	 */
	@Override
	@Background(id="54")
	public void findAllMonthTicket(PostAllMonthTicketModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonBaseModel jm = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
			doUi(jm.success, 54, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(54, e, callBack);
			e.printStackTrace();
		}
	}

	/**
	 * refundTicket and untakeSeat both answer with a bare JsonBaseModel, under codes 56 and 59.
	 */
	@Override
	@Background(id="56")
	public void refundTicket(PostPassengerBusRefundModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonBaseModel jm = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
			doUi(jm.success, 56, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(56, e, callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id="59")
	public void untakeSeat(PostUnTakeSeatModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonBaseModel jm = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
			doUi(jm.success, 59, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(59, e, callBack);
			e.printStackTrace();
		}
	}

	@Override
	public void untakeSeatDate(PostUnTakeSeatDateModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonUntakeSeatDateModel jm = getHttpConnectRest().fromJson(json, JsonUntakeSeatDateModel.class);
			doUi(jm.success, 76, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(76, e, callBack);
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the calling thread and reports a JsonBaseModel under code 81.
	 */
	@Override
	public void selfCheckTicket(PostSelfVerifyTicketModel model,
			FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonBaseModel jm = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
			doUi(jm.success, 81, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(81, e, callBack);
			e.printStackTrace();
		}
	}

	@Override
	public void findMyDayTicket(PostPassengerBusMyTicketModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonMyTicketModel jm = getHttpConnectRest().fromJson(json, JsonMyTicketModel.class);
			doUi(jm.success, 90, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(90, e, callBack);
			e.printStackTrace();
		}
		
	}

	@Override
	public void findMyMonthTicket(PostPassengerBusMyTicketModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonMyTicketModel jm = getHttpConnectRest().fromJson(json, JsonMyTicketModel.class);
			doUi(jm.success, 91, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(91, e, callBack);
			e.printStackTrace();
		}
	}

	@Override
	public void findMyActTicket(PostPassengerBusMyTicketModel model,
			FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonMyTicketModel jm = getHttpConnectRest().fromJson(json, JsonMyTicketModel.class);
			doUi(jm.success, 92, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(92, e, callBack);
			e.printStackTrace();
		}
	}

	/**
	 * The reply is parsed as JsonRefundCheckModel under code 96. Runs on the calling thread.
	 */
	@Override
	public void getRefoundMoney(PostRefundCheckModel model,
			FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonRefundCheckModel jm = getHttpConnectRest().fromJson(json, JsonRefundCheckModel.class);
			doUi(jm.success, 96, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(96, e, callBack);
			e.printStackTrace();
		}
		
	}

	/**
	 * Runs on the calling thread; the reply is parsed as JsonBusListModel and reported under code
	 * 98.
	 */
	@Override
	public void getBusListOfRoute(PostBusListModel model,
			FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonBusListModel jm = getHttpConnectRest().fromJson(json, JsonBusListModel.class);
			doUi(jm.success, 98, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(98, e, callBack);
			e.printStackTrace();
		}
		
	}

	@Override
	@Background(id="103")
	public void findBdOrderNoPay(PostPassengerFerryOrderPayingModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonOrderListPayModel jm = getHttpConnectRest().fromJson(json, JsonOrderListPayModel.class);
			doUi(jm.success, 103, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(103, e, callBack);
			e.printStackTrace();
		}
		
	}

}
