/*
 * Holds a list of Vehicles records, each with a position, speed and driver details.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import com.beltezo.android.zjcx.netcar.model.Vehicles;

import java.util.List;

/**
 * @use 顺风车周边车辆接口
 */
public class JsonPincheAroundVehiclesResult {

    public List<Vehicles> vehicles;

}
