/*
 * Request model PassengerBusQuery wrapping a PostBusQueryData payload in datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostBusQueryModel extends PostBaseModel {
    public final String reqType = "PassengerBusQuery";
    public PostBusQueryData datas = new PostBusQueryData();
}
