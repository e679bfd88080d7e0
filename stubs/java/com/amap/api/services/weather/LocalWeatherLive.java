/*
 * Stand-in for the AMap search SDK class com.amap.api.services.weather.LocalWeatherLive: the live
 * weather of a city (weather text, temperature in °C).
 */
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private final String city;
    private final String weather;
    private final String temperature;

    LocalWeatherLive(String city, String weather, String temperature) {
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }
}
