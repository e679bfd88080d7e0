/*
 * Pairs the common reply header with a refund result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonRefundModel extends JsonBaseModel {


    public JsonRefundResult results;
}
