/*
 * Carries one nearby-stop row that pairs a stop with a route, its arrival text and waiting-people
 * counts. The String constructor fills most fields from one comma-separated record by fixed
 * position. The no-arg constructor leaves everything at defaults for callers to fill through
 * setters. isFavStop, weight and waitExponent are never read from the record, so they stay false
 * or 0 until their setters run.
 */
package com.dalretia.beltezo.protocol.vo;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Nearby stop information
 */

public class NearbyStopInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 是否实时的
     */
    private boolean isLive;
    /**
     * 公交車輛id
     */
    private String busId;
    /**
     * 路線Id
     */
    private long routeId;
    /**
     * 線路名稱
     */
    private String routeName;
    /**
     * 距離
     */
    private int distance;
    /**
     * 站id
     */
    private long stopId;
    /**
     * 站序號
     */
    private int stopSequence;
    /**
     * 站短名稱
     */
    private String stopShortName;
    /**
     * 中心緯度
     */
    private double latitude;
    /**
     * 中心經度
     */
    private double longitude;
    /**
     * 預計到站時間
     */
    private String arrivalTime;
    /**
     * 目的地
     */
    private String destination;
    /**
     * 是否是関注站点
     */
    private boolean isFavStop;

    /**
     * 受歡迎程度
     */
    private int weight;

    /**
     * 当前线路起始站点与当前站的距离，单位：米
     */
    private double distanceToStartStop;
    /**
     * 当前线路ticket
     */
    private String ticket;
    /**
     * 线路出发时间
     */
    private String routeStartTime;
    /**
     * 线路结束时间
     */
    private String routeEndTime;
    /**
     * isLoop and hasLiveBus are ints copied from the record rather than booleans, so callers
     * compare against the raw numbers sent.
     */
    private int isLoop;
    /**
     * Both counts are parsed with Double.parseDouble, so a record sending "3" yields 3.0 and
     * fractional text is kept.
     */
    private double waitPeopleCount;
    private double reportPeopleCount;
    private int hasLiveBus;
    /**
     * 等车人
     */
    private String userId;
    private String userName;
    private String userPortaitUrl;
    private double waitExponent;
    /**
     * 高德经纬度
     */
    private double amapLat = 0.0d;
    /**
     * 0.0 means no value was sent: the constructor only overwrites these when the record has at
     * least 24 fields and that field's text is non-empty.
     */
    private double amapLng = 0.0d;


    /**
     * Leaves every field at its Java default (null, 0, false), apart from the explicit 0.0 map
     * coordinates.
     */
    public NearbyStopInfo() {
        super();
    }

    /**
     * @param _str 數據内容
     */
    public NearbyStopInfo(String _str) {

        // TextUtils.split keeps trailing empty fields, unlike String.split, so "a,b," gives three
        // entries and the length checks below see every position; an empty input gives an empty
        // array, and msgs[0] then throws ArrayIndexOutOfBoundsException.
        String[] msgs = TextUtils.split(_str, ",");
        // isLive is true only when field 0 is exactly "0"; any other text, including "1" or "",
        // sets it false.
        this.setLive("0".equals(msgs[0]));
        this.setBusId(msgs[1]);
        // Fields 0 to 21 must all exist, and fields 2, 4, 5, 6, 8, 9, 12, 16, 17 and 18 must hold
        // numbers, or NumberFormatException is thrown on empty or non-numeric text.
        this.setRouteId(Long.valueOf(msgs[2]));
        this.setRouteName(msgs[3]);
        // Distance arrives as decimal text and is truncated toward zero, e.g. "152.8" becomes 152
        // and "-0.5" becomes 0.
        this.setDistance(Double.valueOf(msgs[4]).intValue());
        this.setStopId(Long.valueOf(msgs[5]).longValue());
        this.setStopSequence(Integer.valueOf(msgs[6]));
        this.setStopShortName(msgs[7]);
        this.setLatitude(Double.valueOf(msgs[8]));
        this.setLongitude(Double.valueOf(msgs[9]));
        this.setArrivalTime(msgs[10]);
        this.setDestination(msgs[11]);
        // From here on fields are assigned directly rather than through setters; the result is the
        // same, since the setters only store the value.
        this.distanceToStartStop = Double.parseDouble(msgs[12]);
        this.ticket = msgs[13];
        this.routeStartTime = msgs[14];
        this.routeEndTime = msgs[15];
        this.isLoop = Integer.valueOf(msgs[16]);
        this.waitPeopleCount = Double.parseDouble(msgs[17]);
        this.reportPeopleCount = Double.parseDouble(msgs[18]);
        this.userId = msgs[19];
        this.userName = msgs[20];
        this.userPortaitUrl = msgs[21];
        // length > 23 means at least 24 fields, so indexes 22 and 23 both exist; with 23 fields or
        // fewer both map coordinates stay 0.0, and an empty field keeps 0.0 for that coordinate
        // alone.
        if (msgs.length > 23) {
            if (!TextUtils.isEmpty(msgs[22])) {
                this.amapLat = Double.parseDouble(msgs[22]);
            }
            if (!TextUtils.isEmpty(msgs[23])) {
                this.amapLng = Double.parseDouble(msgs[23]);
            }
        }
        // Field 24 is read only with 25 or more fields; a parse failure is swallowed and leaves
        // hasLiveBus at 0, so a bad value here never stops the rest of the record from being used.
        if (msgs.length > 24) {
            try {
                this.hasLiveBus = Integer.valueOf(msgs[24]);
            } catch (Exception ex) {

            }

        }
    }


    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean isLive) {
        this.isLive = isLive;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public long getStopId() {
        return stopId;
    }

    public void setStopId(long stopId) {
        this.stopId = stopId;
    }

    public int getStopSequence() {
        return stopSequence;
    }

    public void setStopSequence(int stopSequence) {
        this.stopSequence = stopSequence;
    }

    public String getStopShortName() {
        return stopShortName;
    }

    public void setStopShortName(String stopShortName) {
        this.stopShortName = stopShortName;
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

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public boolean isFavStop() {
        return isFavStop;
    }

    public void setFavStop(boolean isFavStop) {
        this.isFavStop = isFavStop;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public double getDistanceToStartStop() {
        return distanceToStartStop;
    }

    public void setDistanceToStartStop(double distanceToStartStop) {
        this.distanceToStartStop = distanceToStartStop;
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

    public double getWaitPeopleCount() {
        return waitPeopleCount;
    }

    public void setWaitPeopleCount(double waitPeopleCount) {
        this.waitPeopleCount = waitPeopleCount;
    }


    public double getReportPeopleCount() {
        return reportPeopleCount;
    }

    public void setReportPeopleCount(double reportPeopleCount) {
        this.reportPeopleCount = reportPeopleCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPortaitUrl() {
        return userPortaitUrl;
    }

    public void setUserPortaitUrl(String userPortaitUrl) {
        this.userPortaitUrl = userPortaitUrl;
    }

    public double getWaitExponent() {
        return waitExponent;
    }

    public void setWaitExponent(double waitExponent) {
        this.waitExponent = waitExponent;
    }

    public int getIsLoop() {
        return isLoop;
    }

    public void setIsLoop(int isLoop) {
        this.isLoop = isLoop;
    }

    public double getAmapLat() {
        return amapLat;
    }

    public void setAmapLat(double amapLat) {
        this.amapLat = amapLat;
    }

    public double getAmapLng() {
        return amapLng;
    }

    public void setAmapLng(double amapLng) {
        this.amapLng = amapLng;
    }

    public int getHasLiveBus() {
        return hasLiveBus;
    }

    public void setHasLiveBus(int hasLiveBus) {
        this.hasLiveBus = hasLiveBus;
    }

}
