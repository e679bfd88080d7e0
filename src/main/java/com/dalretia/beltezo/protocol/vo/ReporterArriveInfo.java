/*
 * Parses one reporter's arrival report from a comma-separated record of route id, arrival text,
 * user id, user name and interval, and exposes each value through getters and setters.
 */
package com.dalretia.beltezo.protocol.vo;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 上报者上报的到站信息
 *
 */
public class ReporterArriveInfo implements Serializable {
    private static final long serialVersionUID = -8353776511193868805L;

    private int routeId;
    private String arriveInfo;
    /**
     * 上报用户Id
     */
    private String userId;
    /**
     * 上报用户名称
     */
    private String userName;
    /**
     * 最新一次上报时的时间间隔
     */
    private String interval;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public ReporterArriveInfo(String str) {
        String[] info = TextUtils.split(str, ",");

        // Fields are read only when there are at least five; a shorter or empty record leaves
        // routeId 0 and the strings null instead of throwing, and entries past the fifth are
        // ignored.
        if (info.length > 4) {
            // Throws NumberFormatException if field 0 is not an int, e.g. "12a".
            this.routeId = Integer.parseInt(info[0]);
            this.arriveInfo = info[1];
            this.userId = info[2];
            this.userName = info[3];
            this.interval = info[4];
        }
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getArriveInfo() {
        return arriveInfo;
    }

    public void setArriveInfo(String arriveInfo) {
        this.arriveInfo = arriveInfo;
    }

}
