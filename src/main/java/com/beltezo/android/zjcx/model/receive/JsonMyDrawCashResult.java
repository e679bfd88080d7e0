/*
 * Holds a cash draw reply: float amount, order number and a long paid type.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonMyDrawCashResult {


    public float amount;
    public String orderNumber;
    public long paidType;
}
