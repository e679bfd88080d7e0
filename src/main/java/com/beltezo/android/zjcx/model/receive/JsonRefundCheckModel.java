/*
 * Pairs the common reply header with a refund check result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonRefundCheckModel extends JsonBaseModel {


    public JsonRefundCheckResult results;
}
