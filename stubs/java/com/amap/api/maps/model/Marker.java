/*
 * Stand-in for the AMap map SDK class com.amap.api.maps.model.Marker: a marker on the stand-in map
 * (com.amap.api.maps.AMap), which keeps it in its model and draws it. Its state (position, title,
 * snippet, icon, anchor, z-index, visibility, rotation, tag object, info window) is kept here.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;

public final class Marker {
    private static int count;

    private final AMap map;
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    /**
     * The anchor is fixed when the marker is made. The SDK's Marker can move it later with
     * setAnchor, which this stub lacks.
     */
    private final float anchorU;
    private final float anchorV;
    private float zIndex;
    private boolean visible;
    private boolean clickable = true;
    private float rotateAngle;
    private Object object;
    private boolean infoWindowShown;
    private boolean removed;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        synchronized (Marker.class) {
            this.id = "Marker" + (++count);
        }
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed();
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        ArrayList<BitmapDescriptor> icons = new ArrayList<>();
        if (icon != null) {
            icons.add(icon);
        }
        return icons;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        changed();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible && infoWindowShown) {
            hideInfoWindow();
        }
        changed();
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** Degrees, counter-clockwise from north. */
    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        changed();
    }

    /** Draws this marker above all others. */
    public void setToTop() {
        if (map != null && !removed) {
            map.markerToTop(this);
        }
    }

    /** Asks the map's InfoWindowAdapter for the window and shows it above the marker. */
    public void showInfoWindow() {
        if (map != null && !removed) {
            infoWindowShown = map.showInfoWindowOf(this);
        }
    }

    public void hideInfoWindow() {
        if (map != null && infoWindowShown) {
            map.hideInfoWindowOf(this);
        }
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (removed) {
            return;
        }
        hideInfoWindow();
        removed = true;
        if (map != null) {
            map.overlayRemoved(this);
        }
    }

    public void destroy() {
        remove();
        icon = null;
        object = null;
    }

    private void changed() {
        if (map != null && !removed) {
            map.overlayChanged();
        }
    }

    @Override
    public String toString() {
        return id + "[" + title + " @ " + position + (visible ? "" : " hidden") + (removed ? " removed" : "") + "]";
    }
}
