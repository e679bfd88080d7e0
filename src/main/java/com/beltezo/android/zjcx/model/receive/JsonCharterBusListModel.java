/*
 * Pairs the common reply header with a charter bus list result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonCharterBusListModel extends JsonBaseModel {

    public JsonCharterBusListResult results;

}
