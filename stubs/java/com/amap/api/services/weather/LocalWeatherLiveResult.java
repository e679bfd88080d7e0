/*
 * Stand-in for the AMap search SDK class com.amap.api.services.weather.LocalWeatherLiveResult.
 */
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {
    private final WeatherSearchQuery query;
    private final LocalWeatherLive live;

    LocalWeatherLiveResult(WeatherSearchQuery query, LocalWeatherLive live) {
        this.query = query;
        this.live = live;
    }

    public WeatherSearchQuery getWeatherLiveQuery() {
        return query;
    }

    /** Null when the city is not one the stand-in knows. */
    public LocalWeatherLive getLiveResult() {
        return live;
    }
}
