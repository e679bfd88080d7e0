/*
 * Stand-in for the AMap map SDK class com.amap.api.maps.AMapUtils: great-circle distance between
 * two points.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.StandinCityData;

public final class AMapUtils {
    private AMapUtils() {
    }

    /** Metres; 0 when a point is missing. */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        if (from == null || to == null) {
            return 0f;
        }
        return (float) StandinCityData.distance(from.latitude, from.longitude, to.latitude, to.longitude);
    }
}
