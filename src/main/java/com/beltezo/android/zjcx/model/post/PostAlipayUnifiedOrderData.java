/*
 * Payload holding only the orderNumber, plus the inherited passengerId.
 */
package com.beltezo.android.zjcx.model.post;

public class PostAlipayUnifiedOrderData extends PostBaseData {
    public String orderNumber;
}
