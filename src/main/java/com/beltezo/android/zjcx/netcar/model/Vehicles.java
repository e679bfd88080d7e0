/*
 * A serializable vehicle snapshot holding position, bearing, speed, driver name, phone and image,
 * plus rating figures.
 */
package com.beltezo.android.zjcx.netcar.model;

import java.io.Serializable;

/**
 * @use 顺风车信息模型
 */
public class Vehicles implements Serializable{

    public String vehicleId;
    public String driverName;
    public int vehicleBearing;
    public String vehicleRemark;
    public String vehicleNo;
    public double vehicleLng;
    public double vehicleSpeed;
    public double vehicleLat;
    public String driverTel;
    /**
     * toVehicleDistance is a double and distance is an int; this class does not relate the two.
     */
    public double toVehicleDistance;

    public String driverImgUrl;
    public double averageScore;
    public double orderCount;
    public int distance;

}
