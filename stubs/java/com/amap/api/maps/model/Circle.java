/*
 * Stand-in for the AMap map SDK class com.amap.api.maps.model.Circle: a circle on the stand-in map
 * (com.amap.api.maps.AMap), kept in its model and drawn by it.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Circle {
    private static int count;

    private final AMap map;
    private final String id;
    private LatLng center;
    private double radius;
    /**
     * Colours and stroke width are fixed once the circle is made. The SDK's Circle can change them
     * later with setFillColor, setStrokeColor and setStrokeWidth, which this stub lacks.
     */
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;
    private boolean removed;

    /** Made by AMap.addCircle. */
    public Circle(AMap map, CircleOptions options) {
        synchronized (Circle.class) {
            this.id = "Circle" + (++count);
        }
        this.map = map;
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.fillColor = options.getFillColor();
        this.strokeColor = options.getStrokeColor();
        this.strokeWidth = options.getStrokeWidth();
    }

    public String getId() {
        return id;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        changed();
    }

    /** Metres. */
    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
        changed();
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (removed) {
            return;
        }
        removed = true;
        if (map != null) {
            map.overlayRemoved(this);
        }
    }

    private void changed() {
        if (map != null && !removed) {
            map.overlayChanged();
        }
    }

    @Override
    public String toString() {
        return id + "[" + center + " r=" + radius + (removed ? " removed" : "") + "]";
    }
}
