/*
 * Stand-in for the AMap search SDK class com.amap.api.services.route.BusStep: one segment of a
 * transit plan, a walk followed by the bus lines that can be taken.
 */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusStep {
    private RouteBusWalkItem walk;
    private List<RouteBusLineItem> busLines = new ArrayList<>();

    public BusStep() {
    }

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    public void setWalk(RouteBusWalkItem walk) {
        this.walk = walk;
    }

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }

    public void setBusLines(List<RouteBusLineItem> busLines) {
        this.busLines = busLines;
    }
}
