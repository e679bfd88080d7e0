/*
 * Pairs the common reply header from JsonBaseModel with an activity route result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonActivityRouteModel extends JsonBaseModel {

    public JsonActivityRouteResult results;

}
