/*
 * Request model PassengerBusOrderStatus wrapping a PostPassengerBusOrderStatusData payload in
 * datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerBusOrderStatusModel extends PostBaseModel {
    public final String reqType = "PassengerBusOrderStatus";
    public PostPassengerBusOrderStatusData datas = new PostPassengerBusOrderStatusData();
}
