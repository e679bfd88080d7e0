/*
 * An immutable latitude and longitude pair. Both values are set once in the constructor and there
 * are no setters, so a point never changes after it is built.
 */
package com.dalretia.beltezo.protocol.vo;

import java.io.Serializable;

/**
 * 协议中的经纬度点 (线路轨迹等)
 */
public class LatLng implements Serializable {

    private static final long serialVersionUID = 6385209715236431902L;

    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

}
