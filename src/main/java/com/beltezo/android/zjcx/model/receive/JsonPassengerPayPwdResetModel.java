/*
 * Pairs the common reply header with a pay password reset result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonPassengerPayPwdResetModel extends JsonBaseModel {


    public JsonPassengerPayPwdResetResult results;
}
