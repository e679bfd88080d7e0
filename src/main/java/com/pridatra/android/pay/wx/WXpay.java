/*
 * Sets up the WeChat API with the app id read through PayUtil and sends payment requests built
 * from server-supplied WxPayParams. The constructor throws IllegalArgumentException when no app id
 * is found, so every constructed WXpay has one registered.
 */
package com.pridatra.android.pay.wx;

import android.content.Context;
import android.text.TextUtils;

import com.pridatra.android.pay.utils.PayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WXpay {
	private Context mContext;
	final IWXAPI msgApi ;
 	private String appId ;
	PayReq req;
	Map<String,String> resultunifiedorder ;


	public WXpay(Context context) {
		mContext = context;
		msgApi = WXAPIFactory.createWXAPI(context, null);
		appId = getAppId();
		msgApi.registerApp(appId);
	}

	/**
	 * Copies the prepay fields into a new PayReq, which replaces the previous one in req. It
	 * registers the app id again before sending.
	 */
	public void sendPayReq(WxPayParams params){
		req = new PayReq();
		req.appId			= params.getAppid();
		req.partnerId		= params.getMch_id();		//微信支付平台分配的商家号
		req.prepayId		= params.getPrepay_id();		//微信返回的支付交易会话ID
		req.packageValue	= params.getPackage_val();
		req.nonceStr		= params.getPay_nonce_str();
		req.timeStamp		= params.getPay_timestamp();
		req.sign			= params.getPay_sign();
		msgApi.registerApp(appId);
		msgApi.sendReq(req);
	}

	public boolean wxInstalled() {
		// 判断是否安装微信
		return msgApi.isWXAppInstalled();
	}

	// 获取微信的appId
	private String getAppId() {
		String appId  = PayUtil.getWxAppId(mContext);
		if (TextUtils.isEmpty(appId)){
			throw new IllegalArgumentException("weixin app id can not be null");
		}
		return appId;
	}
}
