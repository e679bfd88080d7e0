/*
 * Pairs the common reply header with a registration result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonRegisterModel extends JsonBaseModel {


    public JsonRegisterResult results;
}
