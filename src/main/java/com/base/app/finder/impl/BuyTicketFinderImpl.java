/*
 * Posts ticket, order, payment and voucher requests to the one endpoint Dictionarys.rootUrl() and
 * reports each reply to a FinderCallBack. Every method that touches the network follows the same
 * sequence: sign the request model, post it as JSON, parse the reply into the type that method
 * expects, then call doUi with the reply's success flag, a fixed numeric code and the parsed
 * model. An HttpPostException goes to doUiEX with the same code, so a caller tells replies apart
 * only by that code. Methods marked @Background run on an AndroidAnnotations background thread
 * when called through the injected bean; the others run on the caller's thread.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.BuyTicketFinder;
import com.base.app.finder.PBBaseFinder;
import com.beltezo.android.zjcx.model.receive.JsonAlipayUnifiedOrderModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.base.app.model.json.JsonBuyTicketTypeModel;
import com.beltezo.android.zjcx.model.receive.JsonTicketStatusModel;
import com.beltezo.android.zjcx.model.receive.JsonOrderGenerateModel;
import com.base.app.model.json.JsonPassengerVoucherGainModel;
import com.base.app.model.json.JsonReturnLineModel;
import com.base.app.model.json.JsonTicketTypeModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletPayModel;
import com.beltezo.android.zjcx.netcar.model.json.JsonWxPayModel;
import com.beltezo.android.zjcx.model.post.PostAlipayUnifiedOrderModel;
import com.base.app.model.post.PostBuyTicketResultModel;
import com.base.app.model.post.PostBuyTicketTypeModel;
import com.beltezo.android.zjcx.model.post.PostTicketStatusModel;
import com.base.app.model.post.PostExchangeVoucherModel;
import com.base.app.model.post.PostGetReturnLineModel;
import com.base.app.model.post.PostOrderCheckModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusOrderGenerateModel;
import com.base.app.model.post.PostPassengerRouteWantRideModel;
import com.beltezo.android.zjcx.model.post.PostPassengerVoucherGainModel;
import com.base.app.model.post.PostTicketTypeModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletPayModel;
import com.beltezo.android.zjcx.model.post.PostWxpayUnifiedOrderModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public class BuyTicketFinderImpl extends PBBaseFinder implements BuyTicketFinder {

	@Override
	@Background(id="11")
	public void findMonthlyTicketList(Object model, FinderCallBack callBack) {
		// --------------- 测试 --------------------------------
		doUi(false, 11, null, callBack);

	}

	@Override
	@Background(id="12")
	public void findTemporaryTicket(Object model, FinderCallBack callBack) {
		// --------------- 测试 --------------------------------
		doUi(false, 12, null, callBack);

	}

	@Override
	@Background(id="13")
	public void findTicket(PostBuyTicketTypeModel model, FinderCallBack callBack) {
		try {
			
			// sign() runs before the post so that whatever it sets on the model is part of the
			// serialized body; calling it after the post would send the request without it.
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonBuyTicketTypeModel jm = getHttpConnectRest().fromJson(json, JsonBuyTicketTypeModel.class);
			// jm.success decides which outcome doUi reports, but the parsed model is handed over
			// in both cases, so a refused request still carries the server's reply fields to the
			// callback.
			doUi(jm.success, 13, jm, callBack);
			
		} catch (HttpPostException e) {
			// Only HttpPostException is caught; a transport failure is reported through doUiEX
			// under the same code 13, so the caller's handler for that code must cope with both
			// paths.
			doUiEX(13, e, callBack);
			e.printStackTrace();
		}

	}
	
	/**
	 * Same sequence as findTicket with the ticket-type request and reply models; the reply is
	 * reported under code 46.
	 */
	@Override
	@Background(id="46")
	public void findTicketType(PostTicketTypeModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonTicketTypeModel jm = getHttpConnectRest().fromJson(json, JsonTicketTypeModel.class);
			doUi(jm.success, 46, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(46, e, callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id="14")
	public void findTicketPrice(Object model, FinderCallBack callBack) {
		// --------------- 测试 --------------------------------
		doUi(false, 14, null, callBack);

	}

	/**
	 * Places the order. The reply is read as JsonOrderGenerateModel and handed on unchanged under
	 * code 15.
	 */
	@Override
	@Background(id="15")
	public void findTicketOrder(PostPassengerBusOrderGenerateModel model, FinderCallBack callBack) {
		try {
			
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonOrderGenerateModel jm = getHttpConnectRest().fromJson(json, JsonOrderGenerateModel.class);
			doUi(jm.success, 15, jm, callBack);		
			
		} catch (HttpPostException e) {
			doUiEX(15, e, callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id="16")
	public void findTicketPay(Object model, FinderCallBack callBack) {
		// --------------- 测试 --------------------------------
		doUi(false, 16, null, callBack);

	}
	
	/**
	 * Code 37 carries a JsonPassengerVoucherGainModel reply.
	 */
	@Override
	@Background(id="37")
	public void findVoucher(PostPassengerVoucherGainModel model,
			FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonPassengerVoucherGainModel  jm = getHttpConnectRest().fromJson(json, JsonPassengerVoucherGainModel.class);
			doUi(jm.success, 37, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(37, e, callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id="47")
	public void findReturnLine(PostGetReturnLineModel model,
			FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonReturnLineModel jm = getHttpConnectRest().fromJson(json, JsonReturnLineModel.class);
			doUi(jm.success, 47, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(47, e, callBack);
			e.printStackTrace();
		}
	}

	/**
	 * Only JsonBaseModel is parsed here, so the callback receives only the fields that class
	 * declares, such as success, under code 48.
	 */
	@Override
	@Background(id="48")
	public void checkOrder(PostOrderCheckModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonBaseModel jm = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
			doUi(jm.success, 48, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(48, e, callBack);
			e.printStackTrace();
		}
	}

	/**
	 * Like checkOrder, the reply is parsed as JsonBaseModel, and it is reported under code 49.
	 */
	@Override
	@Background(id="49")
	public void notifyBuyTicketResult(PostBuyTicketResultModel model,
			FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonBaseModel jm = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
			doUi(jm.success, 49, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(49, e, callBack);
			e.printStackTrace();
		}
	}

	/**
	 * wxPay, aliPay and walletPay differ only in request type, reply type and code (55, 58, 64);
	 * all three post to the same rootUrl, so the URL does not tell the operations apart.
	 */
	@Override
	@Background(id="55")
	public void wxPay(PostWxpayUnifiedOrderModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonWxPayModel jm = getHttpConnectRest().fromJson(json, JsonWxPayModel.class);
			doUi(jm.success, 55, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(55, e, callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id="58")
	public void aliPay(PostAlipayUnifiedOrderModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonAlipayUnifiedOrderModel jm = getHttpConnectRest().fromJson(json, JsonAlipayUnifiedOrderModel.class);
			doUi(jm.success, 58, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(58, e, callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id="64")
	public void walletPay(PostPassengerMyWalletPayModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonPassengerMyWalletPayModel jm = getHttpConnectRest().fromJson(json, JsonPassengerMyWalletPayModel.class);
			doUi(jm.success, 64, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(64, e, callBack);
			e.printStackTrace();
		}
	}

	/**
	 * Asks whether an order has been paid. The reply is JsonTicketStatusModel, under code 69.
	 */
	@Override
	@Background(id="69")
	public void checkOrderPaid(PostTicketStatusModel model,
			FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonTicketStatusModel jm = getHttpConnectRest().fromJson(json, JsonTicketStatusModel.class);
			doUi(jm.success, 69, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(69, e, callBack);
			e.printStackTrace();
		}
	}

	/**
	 * Reply parsed as JsonBaseModel and reported under code 73.
	 */
	@Override
	@Background(id="73")
	public void routeWantRide(PostPassengerRouteWantRideModel model,
			FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonBaseModel jm = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
			doUi(jm.success, 73, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(73, e, callBack);
			e.printStackTrace();
		}
	}

	@Override
	public void exchangeVoucher(PostExchangeVoucherModel model,
			FinderCallBack callBack) {
		try {
			model.sign();
			String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonBaseModel jm = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
			doUi(jm.success, 88, jm, callBack);
		} catch (HttpPostException e) {
			doUiEX(88, e, callBack);
			e.printStackTrace();
		}
	}

}
