/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelbase.BaseResp
 * (wechat-sdk-android): WeChat's answer to a request, handed to IWXAPIEventHandler.onResp.
 * errCode 0 is success, -1 a failure and -2 a user cancel.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;

    /** The command type of the request this answers; 5 is pay. */
    public abstract int getType();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + getType() + ", errCode=" + errCode + ", errStr=" + errStr + "}";
    }
}
