/*
 * Pairs the common reply header with a bus query result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonBusQueryModel extends JsonBaseModel {

    public JsonBusQueryResult results;
}
