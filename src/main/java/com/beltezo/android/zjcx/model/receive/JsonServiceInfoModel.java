/*
 * Pairs the common reply header with a service information result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonServiceInfoModel extends JsonBaseModel {


    public JsonServiceInfoResult results;
}
