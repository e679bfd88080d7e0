/*
 * Pairs the common reply header with a cash draw result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonMyDrawCashModel extends JsonBaseModel {


    public JsonMyDrawCashResult results;
}
