/*
 * Serializable order payload: contact details, schemNo, boarding and alighting stop ids with their
 * names, checkWindowNo, carrayTypeName, a double price, rideDate and the passengers list. Java
 * serialization of this object also serializes every CommonPassenger in that list.
 */
package com.beltezo.android.zjcx.model.post;

import com.beltezo.android.zjcx.model.CommonPassenger;

import java.io.Serializable;
import java.util.List;

public class PostPassengerBusOrderGenerateData implements Serializable{

    public String passengerId;
    public String contactId;
    public String contactName;
    public String contactPhone;
    public String schemNo;//班次id（车票查询接口返回）
    public String stationNo;//上车站点ID
    public String stationName;
    public String stopNo;//下车站点ID
    public String stopName;
    public String checkWindowNo;//检票口（车票查询接口返回）
    public String carrayTypeName;//客车描述（车票查询接口返回）
    public double price;
    public String rideDate;
    /**
     * May be null; no list is created by default.
     */
    public List<CommonPassenger> passengers;

}
