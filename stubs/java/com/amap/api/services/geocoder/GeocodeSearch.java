/*
 * Stand-in for the AMap search SDK class com.amap.api.services.geocoder.GeocodeSearch: reverse
 * geocoding answered asynchronously on the main looper from the stand-in's city data
 * (stubs/data/amap-zhijiang.tsv): the nearest street and, within the query radius, the nearest
 * named place. A point outside the city gets an empty address; a query without a point 1901.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandinCityData;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    /**
     * The context is ignored in this stub, whereas the SDK's GeocodeSearch uses it to reach AMap's
     * service.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (query == null || query.getPoint() == null) {
                    l.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                l.onRegeocodeSearched(new RegeocodeResult(regeocode(query)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static RegeocodeAddress regeocode(RegeocodeQuery query) {
        StandinCityData data = StandinCityData.get();
        LatLonPoint p = query.getPoint();
        double lat = p.getLatitude();
        double lng = p.getLongitude();
        if (!data.inCity(lat, lng)) {
            return new RegeocodeAddress("", "", "", "", "");
        }
        StandinCityData.Place street = data.nearestStreet(lat, lng);
        StandinCityData.Place poi = data.nearestPoi(lat, lng);
        String building = poi != null && poi.distanceFrom(lat, lng) <= query.getRadius() ? poi.name : "";
        String streetName = street == null ? "" : street.name;
        String format = data.province + data.amapCity + data.cityName + data.township + streetName + building;
        // Only the five address strings come back here; the SDK's address also lists the nearby
        // places, roads and crossings found within the radius.
        return new RegeocodeAddress(format, data.province, data.amapCity, data.cityName, data.township);
    }
}
