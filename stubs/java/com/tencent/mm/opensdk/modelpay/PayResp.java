/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelpay.PayResp
 * (wechat-sdk-android): the answer to a PayReq (type 5).
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    public String prepayId;

    @Override
    public int getType() {
        return 5;
    }
}
