/*
 * Stand-in for the AMap map SDK class com.amap.api.maps.model.Polyline: a line on the stand-in map
 * (com.amap.api.maps.AMap), kept in its model and drawn by it.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private static int count;

    private final AMap map;
    private final String id;
    /**
     * This stub has no setters, so a line cannot change after it is added. The SDK's Polyline can,
     * through setPoints, setWidth and setColor.
     */
    private final PolylineOptions options;
    private boolean removed;

    /** Made by AMap.addPolyline; keeps its own copy of the options. */
    public Polyline(AMap map, PolylineOptions options) {
        synchronized (Polyline.class) {
            this.id = "Polyline" + (++count);
        }
        this.map = map;
        this.options = new PolylineOptions().addAll(new ArrayList<>(options.getPoints()))
                .width(options.getWidth()).color(options.getColor()).geodesic(options.isGeodesic())
                .setDottedLine(options.isDottedLine()).setCustomTexture(options.getCustomTexture())
                .visible(options.isVisible());
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.getPoints());
    }

    public float getWidth() {
        return options.getWidth();
    }

    public int getColor() {
        return options.getColor();
    }

    public boolean isDottedLine() {
        return options.isDottedLine();
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    public PolylineOptions getOptions() {
        return options;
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

    @Override
    public String toString() {
        return id + "[" + options.getPoints().size() + " points" + (removed ? " removed" : "") + "]";
    }
}
