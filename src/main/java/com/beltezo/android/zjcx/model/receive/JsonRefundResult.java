/*
 * Holds the poundage, refund amount and paid amount of a refund, all as floats.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonRefundResult extends JsonBaseResult {


    public float poundage;
    public float refundAmount;
    public float paidAmount;
}
