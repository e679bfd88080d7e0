/*
 * Pairs the common reply header with a CB bus index result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonPassengerCBBusIndexModel extends JsonBaseModel {


    public JsonPassengerCBBusIndexResult results;
}
