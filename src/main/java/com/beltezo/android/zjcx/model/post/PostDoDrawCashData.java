/*
 * Payload holding orderNumber and amount, both stored as Strings.
 */
package com.beltezo.android.zjcx.model.post;

public class PostDoDrawCashData {
    public String orderNumber;
    public String amount;
}
