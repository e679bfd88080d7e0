/*
 * Holds a route id with two live-info strings for a personal journey; it has only the implicit
 * no-arg constructor, so every value comes through the setters.
 */
package com.dalretia.beltezo.protocol.vo;

import java.io.Serializable;

/**
 * 个人行程中每条线路的实时车辆信息
 */
public class PersonalJourneyLiveInfo implements Serializable {
    private long routeId;
    private String liveInfo0;
    private String liveInfo1;

    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public String getLiveInfo0() {
        return liveInfo0;
    }

    public void setLiveInfo0(String liveInfo0) {
        this.liveInfo0 = liveInfo0;
    }

    public String getLiveInfo1() {
        return liveInfo1;
    }

    public void setLiveInfo1(String liveInfo1) {
        this.liveInfo1 = liveInfo1;
    }
}
