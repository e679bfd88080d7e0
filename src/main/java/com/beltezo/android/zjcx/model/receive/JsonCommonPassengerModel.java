/*
 * Pairs the common reply header with a common passenger list result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonCommonPassengerModel extends JsonBaseModel {

    public JsonCommonPassengerResult results;
}
