/*
 * Stand-in for the AMap map SDK class com.amap.api.maps.Projection: converts between map points
 * and screen pixels of the map view, by a Web-Mercator projection (256-pixel world at zoom 0)
 * around the camera target at the view's centre.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    static final double TILE = 256d;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng point) {
        double[] s = toScreen(point.latitude, point.longitude);
        return new Point((int) Math.round(s[0]), (int) Math.round(s[1]));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y);
    }

    double[] toScreen(double lat, double lng) {
        double scale = scale(camera.zoom);
        double x = worldX(lng) * scale - worldX(camera.target.longitude) * scale + width / 2d;
        double y = worldY(lat) * scale - worldY(camera.target.latitude) * scale + height / 2d;
        return new double[]{x, y};
    }

    LatLng fromScreen(double sx, double sy) {
        double scale = scale(camera.zoom);
        double x = (sx - width / 2d) / scale + worldX(camera.target.longitude);
        double y = (sy - height / 2d) / scale + worldY(camera.target.latitude);
        return new LatLng(latitudeOf(y), longitudeOf(x));
    }

    /** Ground metres that one pixel covers at the latitude. */
    double metersPerPixel(double lat) {
        return Math.cos(Math.toRadians(lat)) * 2 * Math.PI * 6378137d / scale(camera.zoom);
    }

    static double scale(float zoom) {
        return TILE * Math.pow(2, zoom);
    }

    /** 0..1 across the world, west to east. */
    static double worldX(double lng) {
        return (lng + 180d) / 360d;
    }

    /** 0..1 across the world, north to south. */
    static double worldY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeOf(double worldX) {
        return worldX * 360d - 180d;
    }

    static double latitudeOf(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
