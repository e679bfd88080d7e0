/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelpay.PayReq
 * (wechat-sdk-android): the signed pay request built from the server's unified order reply.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return 5;
    }
}
