/*
 * Request model PassengerBusGetDate with no datas; only the base fields are set.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerBusGetDateModel extends PostBaseModel {
    public final String reqType = "PassengerBusGetDate";
}
