/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelbase.BaseReq
 * (wechat-sdk-android): a request sent to WeChat through IWXAPI.sendReq.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    /** The command type of the request; 5 is pay. */
    public abstract int getType();
}
