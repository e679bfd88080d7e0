/*
 * The matchingUnclosed flag says whether an open order exists. The other fields describe that
 * order's route, coordinates, price, status and driver details. It resembles MatchingPaids, but
 * here orderCount is an int and vehicleId is added.
 */
package com.beltezo.android.zjcx.netcar.model.json;

/**
 * @use 是否有未完成的订单接口
 */
public class JsonPincheMatchingUnclosedResult {

    public int matchingType;
    public String startKey;
    /**
     * When this flag is false, the order fields below may all keep their default values.
     */
    public boolean matchingUnclosed;
    public String vehicleNo;
    public String endKey;
    public double endLat;
    public double endLng;
    public String driverId;
    public String driverImgUrl;
    public String matchingId;
    public int orderCount;
    public String company;
    public String vehicleId;
    public String driverLoginId;
    public String driverVirtualTel;
    public double price;
    public String driverName;
    public String appointTime;
    public double averageScore;
    public int status;
    public double startLat;
    public double startLng;
}
