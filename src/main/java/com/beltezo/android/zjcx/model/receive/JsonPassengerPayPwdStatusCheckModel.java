/*
 * Pairs the common reply header with a pay password status check result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonPassengerPayPwdStatusCheckModel extends JsonBaseModel {


    public JsonPassengerPayPwdStatusCheckResult results;
}
