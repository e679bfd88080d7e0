/*
 * Pairs a route id with its arrival text; the two-argument constructor is the only one, so both
 * values are set at creation and the setters can change them later.
 */
package com.dalretia.beltezo.protocol.vo;

import java.io.Serializable;

/**
 * 路线的车辆到站信息
 *
 */
public class RouteArriveInfo implements Serializable {
    private static final long serialVersionUID = 4383620629440122367L;

    /**
     * 路线id
     */
    private long routeId;
    /**
     * 到站信息
     */
    private String arriveInfo;

    public RouteArriveInfo(long routeId, String arriveInfo) {
        this.routeId = routeId;
        this.arriveInfo = arriveInfo;
    }

    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public String getArriveInfo() {
        return arriveInfo;
    }

    public void setArriveInfo(String arriveInfo) {
        this.arriveInfo = arriveInfo;
    }

}
