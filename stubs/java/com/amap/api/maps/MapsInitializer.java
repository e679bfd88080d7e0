/*
 * Stand-in for the AMap map SDK class com.amap.api.maps.MapsInitializer: the offline map folder
 * the app sets (the stand-in loads no map data from it).
 */
package com.amap.api.maps;

public final class MapsInitializer {
    public static String sdcardDir = "";

    private MapsInitializer() {
    }
}
