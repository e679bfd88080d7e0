/*
 * Request model PassengerBusOrderCancle wrapping a PostPassengerBusOrderCancleData payload in
 * datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerBusOrderCancleModel extends PostBaseModel{

    public final String reqType = "PassengerBusOrderCancle";
    public PostPassengerBusOrderCancleData datas = new PostPassengerBusOrderCancleData();

}
