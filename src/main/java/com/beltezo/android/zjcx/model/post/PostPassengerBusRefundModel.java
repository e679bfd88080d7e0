/*
 * Request model PassengerBusRefund wrapping a PostPassengerBusRefundData payload in datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerBusRefundModel extends PostBaseModel {
    public final String reqType = "PassengerBusRefund";
    public PostPassengerBusRefundData datas = new PostPassengerBusRefundData();
}
