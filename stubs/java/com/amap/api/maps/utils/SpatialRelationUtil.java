/*
 * Stand-in for the AMap map SDK class com.amap.api.maps.utils.SpatialRelationUtil: the point of a
 * line nearest to a given point.
 */
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.StandinCityData;

import java.util.List;

public final class SpatialRelationUtil {
    private SpatialRelationUtil() {
    }

    /**
     * The point of the line through points that is nearest to point, with the index of the vertex
     * that starts its segment. A one-point line gives (0, that point); an empty line null.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) {
            return null;
        }
        if (points.size() == 1) {
            return new Pair<>(0, points.get(0));
        }
        int bestIndex = 0;
        LatLng best = points.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double[] p = StandinCityData.nearestOnSegment(point.latitude, point.longitude,
                    a.latitude, a.longitude, b.latitude, b.longitude);
            double d = StandinCityData.distance(point.latitude, point.longitude, p[0], p[1]);
            if (d < bestDistance) {
                bestDistance = d;
                bestIndex = i;
                best = new LatLng(p[0], p[1]);
            }
        }
        return new Pair<>(bestIndex, best);
    }
}
