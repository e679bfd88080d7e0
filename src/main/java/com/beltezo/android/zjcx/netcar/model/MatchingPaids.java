/*
 * A serializable record of one matched trip. It holds the route endpoints with coordinates, price,
 * integer status codes and the driver and vehicle details. It has the same fields as NetCarFinishs
 * and NetCarUnFinishs, plus orderType.
 */
package com.beltezo.android.zjcx.netcar.model;

import java.io.Serializable;

public class MatchingPaids implements Serializable {


    public String matchingId;
    public String appointTime;
    /**
     * paidStatus, status, matchingType and overStatus are integer codes whose meanings are not
     * defined in this class.
     */
    public int paidStatus;
    public int status;
    public String startKey;
    public String endKey;
    public double price;
    public double startLat;
    public double startLng;
    public double endLng;
    public double endlat;
    public int matchingType;
    public int overStatus;


    public String driverImgUrl;
    public String driverLoginId;
    public String vehicleNo;
    public String driverName;
    public String company;

    public String driverVirtualTel;
    public int grade;
    public String driverId;
    public String rideTel;

    public int orderType;
    public double averageScore;
    public double orderCount;

}
