/*
 * Holds a route id, route name, end stop name and mark for a personal journey page. It is filled
 * either all at once by the four-argument constructor or field by field through setters after the
 * no-arg constructor.
 */
package com.dalretia.beltezo.protocol.vo;

import java.io.Serializable;

/**
 * 个人行程页面的线路信息
 *
 */
public class PersonalJourneyRouteInfo implements Serializable {

    private static final long serialVersionUID = 1599514800756424333L;
    private long routeId;   //线路ID
    private String routeName;  //线路名
    private String endStopName; //终点站名
    private int mark;

    public PersonalJourneyRouteInfo() {

    }

    /**
     * Stores the four values exactly as given with no checks, so null names stay null and mark
     * keeps whatever int the caller passes.
     */
    public PersonalJourneyRouteInfo(long routeId, String routeName, String
            endStopName, int mark) {
        this.routeId = routeId;
        this.routeName = routeName;
        this.endStopName = endStopName;
        this.mark = mark;
    }

    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getEndStopName() {
        return endStopName;
    }

    public void setEndStopName(String endStopName) {
        this.endStopName = endStopName;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }
}
