/*
 * Pairs the common reply header with a charter bus detail result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonCharterBusDetailModel extends JsonBaseModel {

    public JsonCharterBusDetailResult results;
}
