/*
 * Serializable holder for one vehicle's id and its latitude and longitude.
 */
package com.beltezo.android.zjcx.vo;

import java.io.Serializable;

public class TargetVehicle implements Serializable {
    public double vehicleLat;
    public double vehicleLng;
    public String vehicleId;
}
