/*
 * Request model PassengerBusGetStop. It does not extend PostBaseModel, so it has no device,
 * location, timestamp, userId or sign fields.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerBusGetStopModel {
    public final String reqType = "PassengerBusGetStop";
    public PostPassengerBusGetStopData datas = new PostPassengerBusGetStopData();
}
