/*
 * Stand-in for the AMap search SDK class com.amap.api.services.route.RouteBusLineItem: the bus leg
 * of a transit segment (line, boarding and alighting stops, stops passed, shape, duration).
 */
package com.amap.api.services.route;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Only setters exist here for the shape, stop count, passed stops and duration; the SDK's
 * RouteBusLineItem also has getters for them.
 */
public class RouteBusLineItem extends BusLineItem {
    private BusStationItem departureBusStation;
    private BusStationItem arrivalBusStation;
    private List<LatLonPoint> polyline = new ArrayList<>();
    private int passStationNum;
    private List<BusStationItem> passStations = new ArrayList<>();
    private float duration;

    public RouteBusLineItem() {
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public void setDepartureBusStation(BusStationItem departureBusStation) {
        this.departureBusStation = departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    public void setArrivalBusStation(BusStationItem arrivalBusStation) {
        this.arrivalBusStation = arrivalBusStation;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public void setPassStationNum(int passStationNum) {
        this.passStationNum = passStationNum;
    }

    public void setPassStations(List<BusStationItem> passStations) {
        this.passStations = passStations;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
