/*
 * Pairs the common reply header with a login result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonLoginModel extends JsonBaseModel {


    public JsonLoginResult results;
}
