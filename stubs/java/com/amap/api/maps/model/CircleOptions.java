/*
 * Stand-in for the AMap map SDK class com.amap.api.maps.model.CircleOptions: the description of a
 * circle (centre, radius in metres, colours) to add to the map.
 */
package com.amap.api.maps.model;

import android.graphics.Color;

public final class CircleOptions {
    private LatLng center;
    private double radius;
    private int fillColor = Color.BLACK;
    private int strokeColor = Color.BLACK;
    private float strokeWidth = 10f;

    public CircleOptions() {
    }

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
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
}
