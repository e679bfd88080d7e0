/*
 * Request model PassengerCBBusIndex whose datas is always an empty PostPassengerCBBusIndexData.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerCBBusIndexModel extends PostBaseModel {
    public final String reqType = "PassengerCBBusIndex";
    public PostPassengerCBBusIndexData datas = new PostPassengerCBBusIndexData();
}
