/*
 * Ties a matchingId and orderNumber to the raw alipayUnifiedorderResponseData string, on top of
 * the fields JsonBaseResult declares.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseResult;

/**
 *
 * @use 预支付返回
 *
 */
public class JsonAlipayUnifiedOrderResult extends JsonBaseResult{
    public String matchingId;
    public String orderNumber;
    public String alipayUnifiedorderResponseData;
}
