/*
 * Stand-in for the AMap map SDK class com.amap.api.maps.model.CameraPosition: where the map looks
 * (target), how near (zoom level 3-20), tilt and bearing in degrees.
 */
package com.amap.api.maps.model;

public final class CameraPosition {
    /** The zoom of a camera position made by the builder. */
    static final float DEFAULT_ZOOM = 10f;

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "target=" + target + " zoom=" + zoom + " tilt=" + tilt + " bearing=" + bearing;
    }

    public static final class Builder {
        private LatLng target;

        public Builder() {
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, DEFAULT_ZOOM, 0, 0);
        }
    }
}
