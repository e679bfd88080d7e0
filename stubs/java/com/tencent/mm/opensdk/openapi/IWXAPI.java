/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.openapi.IWXAPI
 * (wechat-sdk-android), made by WXAPIFactory.createWXAPI.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean sendReq(BaseReq req);

    boolean isWXAppInstalled();
}
