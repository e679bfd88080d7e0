/*
 * Fetches passenger wallet data from the server and starts recharges, withdrawals and related
 * lookups, one method per request. Each method posts its request model as JSON to
 * Dictionarys.rootUrl() and parses the reply into the model class that matches that request. It
 * then passes the reply's success flag, a numeric code and the model to doUi along with the
 * caller's callback. An HttpPostException goes to doUiEX under the same code instead. In every
 * method the @Background id equals that code, and no request model is signed before it is posted.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.MyWalletFinder;
import com.base.app.finder.PBBaseFinder;
import com.beltezo.android.zjcx.model.receive.JsonAlipayUnifiedOrderModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletDeatilModel;
import com.base.app.model.json.JsonMallUrlModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletModel;
import com.beltezo.android.zjcx.model.receive.JsonMyQRCodeModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerTransferOrderListModel;
import com.base.app.model.json.JsonScoreHistoryModel;
import com.beltezo.android.zjcx.netcar.model.json.JsonWxPayModel;
import com.beltezo.android.zjcx.model.receive.JsonMyDrawCashModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletDetailModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletRechargeModel;
import com.beltezo.android.zjcx.model.post.PostDrawCashModel;
import com.base.app.model.post.PostMallUrlModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.zjcx.model.post.PostMyQRCodeModel;
import com.beltezo.android.zjcx.model.post.PostPassengerTransferOrderListModel;
import com.base.app.model.post.PostScoreHistoryModel;
import com.beltezo.android.zjcx.model.post.PostDoDrawCashModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public abstract class MyWalletFinderImpl extends PBBaseFinder implements MyWalletFinder
{
	public MyWalletFinderImpl()
	{
	}
	
	@Background(id = "60")
	public void getMyMoney(PostPassengerMyWalletModel postModel, FinderCallBack callBack)
	{
		String jsonStr;
		try
		{
			// Every wallet call posts to the same root URL, so only the posted model separates one
			// request from another. The model is sent as is, without the sign() call that the user
			// and route finders make first.
			jsonStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), postModel);
			JsonPassengerMyWalletModel jsonModel = getHttpConnectRest().fromJson(jsonStr, JsonPassengerMyWalletModel.class);
			// The reply's own success field becomes doUi's first argument. A post that completes
			// but reports failure is still delivered as a parsed model, with success set to false.
			doUi(jsonModel.success, 60, jsonModel, callBack);
		}
		catch (HttpPostException e1) {
			doUiEX(60, e1, callBack);
			e1.printStackTrace();
		}
	}
	
	@Background(id = "61")
	public void chargeAli(PostPassengerMyWalletRechargeModel postModel, FinderCallBack callBack)
	{
		String jsonStr;
		try
		{
			// chargeAli and chargeWX post the same PostPassengerMyWalletRechargeModel type but
			// parse different reply classes under different codes (61 and 62). The method the
			// caller picks, not the model type, decides which reply model comes back.
			jsonStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), postModel);
			JsonAlipayUnifiedOrderModel jsonModel = getHttpConnectRest().fromJson(jsonStr, JsonAlipayUnifiedOrderModel.class);
			doUi(jsonModel.success, 61, jsonModel, callBack);
		}
		catch (HttpPostException e1) {
			doUiEX(61, e1, callBack);
			e1.printStackTrace();
		}
	}
	
	@Background(id = "62")
	public void chargeWX(PostPassengerMyWalletRechargeModel postModel, FinderCallBack callBack)
	{
		String jsonStr;
		try
		{
			jsonStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), postModel);
			JsonWxPayModel jsonModel = getHttpConnectRest().fromJson(jsonStr, JsonWxPayModel.class);
			doUi(jsonModel.success, 62, jsonModel, callBack);
		}
		catch (HttpPostException e1) {
			doUiEX(62, e1, callBack);
			e1.printStackTrace();
		}
	}
	
	@Background(id = "63")
	public void getChargeHistory(PostPassengerMyWalletDetailModel postModel, FinderCallBack callBack)
	{
		String jsonStr;
		try
		{
			jsonStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), postModel);
			JsonPassengerMyWalletDeatilModel jsonModel = getHttpConnectRest().fromJson(jsonStr, JsonPassengerMyWalletDeatilModel.class);
			doUi(jsonModel.success, 63, jsonModel, callBack);
		}
		catch (HttpPostException e1) {
			doUiEX(63, e1, callBack);
			e1.printStackTrace();
		}
	}
	
	/**
	 * The code here is 106, outside the 60s range of the first wallet calls, so a callback that
	 * dispatches on codes must handle 106 to receive this reply.
	 */
	@Background(id = "106")
	public void getDrawCashSum(PostDrawCashModel postModel, FinderCallBack callBack)
	{
		String jsonStr;
		try
		{
			jsonStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), postModel);
			JsonMyDrawCashModel jsonModel = getHttpConnectRest().fromJson(jsonStr, JsonMyDrawCashModel.class);
			doUi(jsonModel.success, 106, jsonModel, callBack);
		}
		catch (HttpPostException e1) {
			doUiEX(106, e1, callBack);
			e1.printStackTrace();
		}
	}
	
	/**
	 * The withdrawal reply is parsed only as the base model, so the callback learns success or
	 * failure but gets no typed fields. Calls such as getDrawCashSum (106) and
	 * getWithdrawOrderList (107) return typed models instead.
	 */
	@Background(id = "65")
	public void withDrawals(PostDoDrawCashModel postModel, FinderCallBack callBack)
	{
		String jsonStr;
		try
		{
			jsonStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), postModel);
			JsonBaseModel jsonModel = getHttpConnectRest().fromJson(jsonStr, JsonBaseModel.class);
			doUi(jsonModel.success, 65, jsonModel, callBack);
		}
		catch (HttpPostException e1) {
			doUiEX(65, e1, callBack);
			e1.printStackTrace();
		}
	}
	
	@Background(id = "68")
	public void getScoreHistory(PostScoreHistoryModel postModel, FinderCallBack callBack)
	{
		String jsonStr;
		try
		{
			jsonStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), postModel);
			JsonScoreHistoryModel jsonModel = getHttpConnectRest().fromJson(jsonStr, JsonScoreHistoryModel.class);
			doUi(jsonModel.success, 68, jsonModel, callBack);
		}
		catch (HttpPostException e1) {
			doUiEX(68, e1, callBack);
			e1.printStackTrace();
		}
	}

	@Background(id = "83")
	public void getLinkUrlOfMall(PostMallUrlModel postModel, FinderCallBack callBack) {
		String jsonStr;
		try
		{
			jsonStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), postModel);
			JsonMallUrlModel jsonModel = getHttpConnectRest().fromJson(jsonStr, JsonMallUrlModel.class);
			doUi(jsonModel.success, 83, jsonModel, callBack);
		}
		catch (HttpPostException e1) {
			doUiEX(83, e1, callBack);
			e1.printStackTrace();
		}
	}
	
	@Background(id = "104")
	public void getPassengerMyQrcode(PostMyQRCodeModel postModel, FinderCallBack callBack)
	{
		String jsonStr;
		try
		{
			jsonStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), postModel);
			JsonMyQRCodeModel jsonModel = getHttpConnectRest().fromJson(jsonStr, JsonMyQRCodeModel.class);
			doUi(jsonModel.success, 104, jsonModel, callBack);
		}
		catch (HttpPostException e1) {
			doUiEX(104, e1, callBack);
			e1.printStackTrace();
		}
	}
	
	/**
	 * Like every method here, this one returns before the post finishes, so the order list under
	 * code 107 is available only once callBack has been invoked.
	 */
	@Background(id = "107")
	public void getWithdrawOrderList(PostPassengerTransferOrderListModel postModel, FinderCallBack callBack)
	{
		String jsonStr;
		try
		{
			jsonStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), postModel);
			JsonPassengerTransferOrderListModel jsonModel = getHttpConnectRest().fromJson(jsonStr, JsonPassengerTransferOrderListModel.class);
			doUi(jsonModel.success, 107, jsonModel, callBack);
		}
		catch (HttpPostException e1) {
			doUiEX(107, e1, callBack);
			e1.printStackTrace();
		}
	}
}
