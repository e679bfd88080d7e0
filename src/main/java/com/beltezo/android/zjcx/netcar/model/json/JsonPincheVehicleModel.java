/*
 * A serializable vehicle offer. It holds the car's live position, bearing and speed, the pickup
 * and drop-off points with coordinates, the price, and the driver's identity, phone, image,
 * company and rating figures.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import java.io.Serializable;

public class JsonPincheVehicleModel implements Serializable{

    public double vehicleLat;
    /**
     * vehicleBearing is a float here, while Vehicles and JsonPincheRealtimeGainResult declare it
     * as an int.
     */
    public float vehicleBearing;
    public String upStation;
    public double upLng;
    public double vehicleLng;
    public String vehicleRemark;
    public String vehicleType;
    public double price;
    /**
     * downLng and downLat are set to 0.0 explicitly. That equals the default for a double field,
     * so a record without a parsed drop-off reads as 0.0.
     */
    public double downLng = 0.0;

    public String driverId;
    public String vehicleNo;
    public String driverTel;
    public String driverImgUrl;
    public double upLat;

    public String vehicleId;
    public String matchingId;
    public String driverName;
    public double averageScore;
    public double orderCount;
    public double downLat = 0.0;
    public double vehicleSpeed;
    public double toVehicleDistance;
    public String company;
    public String driverVirtualTel;
    public String driverLoginId;
}
