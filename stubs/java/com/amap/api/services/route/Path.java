/*
 * Stand-in for the AMap search SDK class com.amap.api.services.route.Path: the length (metres) and
 * duration (seconds) of a planned route.
 */
package com.amap.api.services.route;

public class Path {
    private float distance;
    private long duration;

    public Path() {
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
