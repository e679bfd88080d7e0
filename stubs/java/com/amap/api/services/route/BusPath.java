/*
 * Stand-in for the AMap search SDK class com.amap.api.services.route.BusPath: one transit plan
 * (walking and bus legs, fare, walking and bus distances).
 */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusPath extends Path {
    private float cost;
    private boolean nightBus;
    private float walkDistance;
    private float busDistance;
    private List<BusStep> steps = new ArrayList<>();

    public BusPath() {
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public void setNightBus(boolean nightBus) {
        this.nightBus = nightBus;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(float walkDistance) {
        this.walkDistance = walkDistance;
    }

    public void setBusDistance(float busDistance) {
        this.busDistance = busDistance;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    public void setSteps(List<BusStep> steps) {
        this.steps = steps;
    }
}
