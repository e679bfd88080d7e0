/*
 * Payload holding only an orderNumber.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerBusOrderStatusData {
    public String orderNumber;
}
