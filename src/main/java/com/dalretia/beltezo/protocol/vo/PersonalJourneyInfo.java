/*
 * Bean for one nearby route-and-stop entry of a personal trip. It has no parsing constructor and
 * is filled only through its setters, so whoever reads the reply sets each field. It implements
 * Serializable, so every field, including the String array of intervals, must stay serializable
 * for Java serialization to work.
 */
package com.dalretia.beltezo.protocol.vo;

import java.io.Serializable;

/**
 * 个人行程中的附近线路站点 (PGNS 返回的一条记录, 字段顺序见 RPGNS_V1)
 */
public class PersonalJourneyInfo implements Serializable {

    /**
     * A fixed serialVersionUID. Changing it, or changing the type of a field, makes
     * ObjectInputStream reject objects written earlier with an InvalidClassException.
     */
    private static final long serialVersionUID = -8126473019584417263L;

    /**
     * 是否实时线路
     */
    private int isLiveRoute;
    /**
     * 线路id
     */
    private int routeId;
    /**
     * 线路名
     */
    private String routeName;
    /**
     * 到站点的距离
     */
    private double distance;
    /**
     * 远近标记
     */
    private int far;
    /**
     * 站点id
     */
    private int stopId;
    /**
     * 站点序号
     */
    private int sequence;
    /**
     * 站点名
     */
    private String stopName;
    /**
     * 站点纬度
     */
    private double latitude;
    /**
     * 站点经度
     */
    private double longitude;
    /**
     * 发车间隔
     */
    private String[] scheduleInterval;
    /**
     * 线路终点站名称
     */
    private String routeDestination;
    /**
     * 票价
     */
    private String ticket;
    /**
     * 首班时间
     */
    private String routeStartTime;
    /**
     * 末班时间
     */
    private String routeEndTime;
    /**
     * 是否环线
     */
    private int loop;
    /**
     * 纬度 (地图坐标, 同 NearbyStopInfo 的 amapLat)
     */
    private double lat;
    /**
     * 经度 (地图坐标, 同 NearbyStopInfo 的 amapLng)
     */
    private double lng;

    public int getIsLiveRoute() {
        return isLiveRoute;
    }

    /**
     * Stored as an int, not a boolean, and the setter accepts any value without checking it.
     */
    public void setIsLiveRoute(int isLiveRoute) {
        this.isLiveRoute = isLiveRoute;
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

    public double getDistance() {
        return distance;
    }

    /**
     * There is no range check, so a negative or NaN distance is stored as given.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getFar() {
        return far;
    }

    public void setFar(int far) {
        this.far = far;
    }

    /**
     * stopId is an int in this class, while GrslInfo keeps the stop id as a long. Values copied
     * between the two can overflow here.
     */
    public int getStopId() {
        return stopId;
    }

    public void setStopId(int stopId) {
        this.stopId = stopId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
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

    public String[] getScheduleInterval() {
        return scheduleInterval;
    }

    /**
     * The array reference is stored as given, with no copy. Later changes to the caller's array
     * show through getScheduleInterval, which hands out the same array.
     */
    public void setScheduleInterval(String[] scheduleInterval) {
        this.scheduleInterval = scheduleInterval;
    }

    public String getRouteDestination() {
        return routeDestination;
    }

    public void setRouteDestination(String routeDestination) {
        this.routeDestination = routeDestination;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRouteStartTime() {
        return routeStartTime;
    }

    public void setRouteStartTime(String routeStartTime) {
        this.routeStartTime = routeStartTime;
    }

    public String getRouteEndTime() {
        return routeEndTime;
    }

    public void setRouteEndTime(String routeEndTime) {
        this.routeEndTime = routeEndTime;
    }

    public int getLoop() {
        return loop;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    /**
     * lat and lng form a second coordinate pair next to latitude and longitude. Both pairs are
     * doubles, so setting one pair's values into the other compiles without warning.
     */
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

}
