/*
 * Response wrapper carrying a single travel-line result in its results field.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonTravelLineModel extends JsonBaseModel {
    public JsonTravelLineResult results;
}
