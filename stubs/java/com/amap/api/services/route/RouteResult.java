/*
 * Stand-in for the AMap search SDK class com.amap.api.services.route.RouteResult: the start and
 * target of a route search.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class RouteResult {
    private LatLonPoint startPos;
    private LatLonPoint targetPos;

    public RouteResult() {
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public void setStartPos(LatLonPoint startPos) {
        this.startPos = startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    public void setTargetPos(LatLonPoint targetPos) {
        this.targetPos = targetPos;
    }
}
