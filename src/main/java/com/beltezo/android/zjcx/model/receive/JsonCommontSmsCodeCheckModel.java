/*
 * Pairs the common reply header with an SMS code check result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonCommontSmsCodeCheckModel extends JsonBaseModel {


    public JsonCommontSmsCodeCheckResult results;
}
