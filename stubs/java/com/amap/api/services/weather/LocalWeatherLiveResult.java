/*
 * Stand-in for the AMap search SDK class com.amap.api.services.weather.LocalWeatherLiveResult.
 */
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {
    private final LocalWeatherLive live;

    LocalWeatherLiveResult(LocalWeatherLive live) {
        this.live = live;
    }

    /** Null when the city is not one the stand-in knows. */
    public LocalWeatherLive getLiveResult() {
        return live;
    }
}
