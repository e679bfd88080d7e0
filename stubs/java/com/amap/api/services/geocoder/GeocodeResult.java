/*
 * Stand-in for the AMap search SDK class com.amap.api.services.geocoder.GeocodeResult (forward
 * geocoding). The app only names the type in its listener; the stand-in never produces one.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
