/*
 * Pairs the common reply header with a tourism list result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonPassengerTourismModel extends JsonBaseModel {


    public JsonPassengerTourismResult results;
}
