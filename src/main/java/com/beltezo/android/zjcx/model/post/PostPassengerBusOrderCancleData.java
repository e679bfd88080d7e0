/*
 * Payload for PassengerBusOrderCancle holding orderNumber and passengerId.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerBusOrderCancleData{
    public String orderNumber;
    public String passengerId;
}
