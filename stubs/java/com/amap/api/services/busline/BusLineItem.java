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

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setBasicPrice(float basicPrice) {
        this.basicPrice = basicPrice;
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

    public void setBusCompany(String busCompany) {
        this.busCompany = busCompany;
    }

    public void setBusLineType(String busLineType) {
        this.busLineType = busLineType;
    }
}
