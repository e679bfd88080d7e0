/*
 * Holds only the alipayUnifiedorderResponseData string, the same field found in
 * JsonAlipayUnifiedOrderResult.
 */
package com.beltezo.android.zjcx.netcar.model.json;

public class ResponseData {
    public String alipayUnifiedorderResponseData;
}
