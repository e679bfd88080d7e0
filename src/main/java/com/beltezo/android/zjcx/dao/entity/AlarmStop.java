/*
 * ORMLite entity for one row of tb_alarm_stop, describing a stop on a route that the user wants an
 * alert for. It adds stop, route and alarm-state columns to the columns held in BaseEntity and
 * exposes each one through a plain getter and setter.
 */
package com.beltezo.android.zjcx.dao.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 到站提醒站点。type 0 is a boarding alarm (wait for the bus at this stop), type 1 an alighting
 * alarm (get off at this stop). id and userId come from BaseEntity.
 */
@DatabaseTable(tableName = "tb_alarm_stop")
public class AlarmStop extends BaseEntity {

    @DatabaseField
    private String cityCode;
    @DatabaseField
    private long stopId;
    @DatabaseField
    private String stopName;
    /**
     * The stop's own sequence number on the route.
     */
    @DatabaseField
    private int sequence;
    /**
     * Stored as doubles; an unset row reads 0.0 rather than null, because primitives cannot be
     * null.
     */
    @DatabaseField
    private double latitude;
    @DatabaseField
    private double longitude;
    /**
     * routeId and routeName are stored as plain values on this row rather than as a reference, so
     * they keep whatever was set when the row was saved.
     */
    @DatabaseField
    private int routeId;
    @DatabaseField
    private String routeName;
    @DatabaseField
    private String destination;
    /**
     * 0 until the alarm has gone off.
     */
    @DatabaseField
    private int isAlarmed;
    /**
     * Row position of the stop in the route detail list.
     */
    @DatabaseField
    private int index;
    /**
     * No constraint limits type to 0 or 1; any int is stored.
     */
    @DatabaseField
    private int type;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public long getStopId() {
        return stopId;
    }

    public void setStopId(long stopId) {
        this.stopId = stopId;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getIsAlarmed() {
        return isAlarmed;
    }

    /**
     * A plain int with no check; any value given is stored.
     */
    public void setIsAlarmed(int isAlarmed) {
        this.isAlarmed = isAlarmed;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Reads the inherited userId field directly, so the field must be visible to this subclass.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
