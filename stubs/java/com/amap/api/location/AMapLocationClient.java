/*
 * Stand-in for the AMap location SDK class com.amap.api.location.AMapLocationClient. Instead of
 * GPS, cell and Wi-Fi positioning through AMap's servers, it reports a position named by a
 * setting: the system property "standin.location" = "lat,lng" (GCJ-02 degrees, e.g.
 * -Dstandin.location=30.4695,111.7590), read at every fix; without it, the centre of 枝江市
 * (30.474670,111.771729). Fixes carry accuracy 10 m, the current time and, when the option asks
 * for an address, the address fields from the stand-in's city data (stubs/data/amap-zhijiang.tsv).
 *
 * startLocation posts the first fix on the main looper; unless the option asks for one fix only,
 * another follows every interval until stopLocation. getLastKnownLocation gives the last fix any
 * client delivered.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.services.core.StandinCityData;

public class AMapLocationClient {

    public static final String LOCATION_PROPERTY = "standin.location";

    private static AMapLocation lastKnownLocation;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable fixTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = makeFix(option.isNeedAddress());
            synchronized (AMapLocationClient.class) {
                lastKnownLocation = location;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                mainHandler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void startLocation() {
        mainHandler.removeCallbacks(fixTask);
        started = true;
        mainHandler.post(fixTask);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(fixTask);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public AMapLocation getLastKnownLocation() {
        synchronized (AMapLocationClient.class) {
            return lastKnownLocation;
        }
    }

    /** The position of the setting, or the city centre. */
    static double[] configuredPosition() {
        StandinCityData data = StandinCityData.get();
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return new double[]{data.centerLat, data.centerLng};
        }
        String[] parts = value.split(",");
        if (parts.length != 2) {
            throw new IllegalArgumentException(LOCATION_PROPERTY + " must be \"lat,lng\", not \"" + value + "\"");
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(LOCATION_PROPERTY + " must be \"lat,lng\", not \"" + value + "\"", e);
        }
    }

    private static AMapLocation makeFix(boolean needAddress) {
        double[] position = configuredPosition();
        double lat = position[0];
        double lng = position[1];
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        StandinCityData data = StandinCityData.get();
        if (needAddress && data.inCity(lat, lng)) {
            location.setAddress(data.formatAddress(lat, lng));
            location.setProvince(data.province);
            location.setCity(data.amapCity);
            location.setDistrict(data.cityName);
            location.setCityCode(data.cityCode);
            location.setAdCode(data.adCode);
            StandinCityData.Place street = data.nearestStreet(lat, lng);
            location.setStreet(street == null ? "" : street.name);
            StandinCityData.Place poi = data.nearestPoi(lat, lng);
            location.setPoiName(poi != null && poi.distanceFrom(lat, lng) <= 500 ? poi.name : "");
        }
        return location;
    }
}
