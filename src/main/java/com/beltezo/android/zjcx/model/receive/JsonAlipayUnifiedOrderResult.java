/*
 * Returns an order number and the unified order response data, both as strings.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonAlipayUnifiedOrderResult extends JsonBaseResult {
    public String orderNumber;
    public String alipayUnifiedorderResponseData;
}
