/*
 * Stand-in for the AMap search SDK class com.amap.api.services.busline.BusLineItem: the
 * description of a bus line (the base of a bus leg in a bus route).
 */
package com.amap.api.services.busline;

public class BusLineItem {
    private float distance;
    private float basicPrice;
    private String busLineId;
    private String busLineName;
    private String busCompany;
    private String busLineType;

    public BusLineItem() {
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getBasicPrice() {
        return basicPrice;
    }

    public void setBasicPrice(float basicPrice) {
        this.basicPrice = basicPrice;
    }

    public String getBusLineId() {
        return busLineId;
    }

    public void setBusLineId(String busLineId) {
        this.busLineId = busLineId;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public String getBusCompany() {
        return busCompany;
    }

    public void setBusCompany(String busCompany) {
        this.busCompany = busCompany;
    }

    public String getBusLineType() {
        return busLineType;
    }

    public void setBusLineType(String busLineType) {
        this.busLineType = busLineType;
    }
}
