/*
 * Holds the paid amount, poundage and refund amount of a refund check, all as floats.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonRefundCheckResult extends JsonBaseResult {

    public float paidAmount;
    public float poundage;
    public float refundAmount;
}
