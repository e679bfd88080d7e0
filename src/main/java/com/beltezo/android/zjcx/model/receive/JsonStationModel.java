/*
 * Pairs the common reply header with a station list result.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonStationModel extends JsonBaseModel {

    public JsonStationResult results;
}
