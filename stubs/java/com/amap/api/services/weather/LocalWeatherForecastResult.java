/*
 * Stand-in for the AMap search SDK class com.amap.api.services.weather.LocalWeatherForecastResult.
 * The app asks only for live weather; a forecast query gets this result without forecast days.
 */
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
    LocalWeatherForecastResult() {
    }
}
