/*
 * One vehicle fix: lat/lng as doubles, with bearing and speed as ints here rather than doubles. It
 * also holds the vehicle id, number and remark, and the driver's name and login id.
 */
package com.beltezo.android.zjcx.netcar.model.json;

/**
 * @use 实时司机获取
 */
public class JsonPincheRealtimeGainResult {

    public double vehicleLat;
    public int vehicleBearing;
    public String driverLoginId;
    public String vehicleId;
    public String vehicleRemark;
    public double vehicleLng;
    public int vehicleSpeed;
    public String vehicleNo;
    public String driverName;
}
