/*
 * A serializable route record for one matching. It holds the origin and destination addresses,
 * each with a lat/lng pair, the city code and the appointment time. It also carries the
 * passenger's name, phone, id and image URL, the ride phone and the matching type.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import java.io.Serializable;

/**
 * @use 上下车地点接口
 */
public class JsonPincheMatchingRouteResult implements Serializable {


    public double destLat;
    public String origAddr;
    public String passengerName;
    public double destLng;
    public String matchingId;
    public String cityCode;
    public String destAddr;
    public String passengerTel;
    public double origLat;
    public double origLng;
    public String rideTel;
    public String appointTime;
    public int matchingType;
    public String passengerId;
    public String passengerImgUrl;
}
