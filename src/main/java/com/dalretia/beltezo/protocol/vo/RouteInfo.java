/*
 * Holds one route from a route-search reply. The no-argument constructor leaves it empty for
 * setters, and the String constructor parses a comma-separated record.
 */
package com.dalretia.beltezo.protocol.vo;

import com.dalretia.beltezo.protocol.utils.Utils;

import java.io.Serializable;

/**
 * 线路搜索结果 (GRL 返回的一条记录)
 */
public class RouteInfo implements Serializable {

    private static final long serialVersionUID = -1520846729367750348L;

    /**
     * 线路id
     */
    private long routeId;
    /**
     * 线路名
     */
    private String routeName;
    /**
     * 线路终点站名称
     */
    private String destination;

    public RouteInfo() {

    }

    /**
     * Expects "routeId,routeName,destination", e.g. "12,5路,火车站". Empty input leaves every field
     * unset.
     */
    public RouteInfo(String str) {
        if (!Utils.isEmptyString(str)) {
            // split(",") drops trailing empty strings, so "12,5路," and "12,5路" both give two
            // values and leave destination null. A record such as "12" with fewer than two values
            // throws an ArrayIndexOutOfBoundsException on result[1].
            String[] result = str.split(",");
            this.routeId = Long.parseLong(result[0]);
            this.routeName = result[1];
            if (result.length > 2) {
                this.destination = result[2];
            }
        }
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

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

}
