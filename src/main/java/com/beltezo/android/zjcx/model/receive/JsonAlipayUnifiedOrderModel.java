/*
 * Pairs the common reply header with an Alipay unified order result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonAlipayUnifiedOrderModel extends JsonBaseModel {

    public JsonAlipayUnifiedOrderResult results;

}
