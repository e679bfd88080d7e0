/*
 * Stand-in for the AMap search SDK class com.amap.api.services.weather.WeatherSearch: live weather
 * answered asynchronously on the main looper from the weather line of the stand-in's city data
 * (stubs/data/amap-zhijiang.tsv). An empty city answers 1901; another city answers 1000 without a
 * live result; forecasts are answered without a result.
 */
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.StandinCityData;

public class WeatherSearch {

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    /**
     * The context is ignored, so no network or key is used.
     */
    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        final OnWeatherSearchListener l = listener;
        final WeatherSearchQuery q = query;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                boolean forecast = q != null && q.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST;
                if (q == null || TextUtils.isEmpty(q.getCity())) {
                    if (forecast) {
                        l.onWeatherForecastSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    } else {
                        l.onWeatherLiveSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    }
                    return;
                }
                if (forecast) {
                    l.onWeatherForecastSearched(new LocalWeatherForecastResult(), AMapException.CODE_AMAP_SUCCESS);
                    return;
                }
                StandinCityData data = StandinCityData.get();
                LocalWeatherLive live = null;
                if (data.isCity(q.getCity())) {
                    live = new LocalWeatherLive(data.cityName, data.weather, data.temperature);
                }
                // This live result holds only city, weather text and temperature; the SDK's
                // LocalWeatherLive also gives fields such as province, humidity, wind and report
                // time.
                l.onWeatherLiveSearched(new LocalWeatherLiveResult(live), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
