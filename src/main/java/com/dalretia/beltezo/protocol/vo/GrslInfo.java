/*
 * Holds one route that passes a stop, read from a comma-separated record, plus arrival text that
 * callers attach later with setArriveInfo. The no-argument constructor leaves every field at its
 * default so setters can fill it. The String constructor reads the five values by position.
 */
package com.dalretia.beltezo.protocol.vo;

import com.dalretia.beltezo.protocol.utils.Utils;

import java.io.Serializable;

/**
 * 经过某站的线路 (GSRL 返回的一条记录), 以及该线路在此站的到站信息
 */
public class GrslInfo implements Serializable {

    private static final long serialVersionUID = 7843065128391054627L;

    /**
     * 线路id
     */
    private int routeId;
    /**
     * 线路名
     */
    private String routeName;
    /**
     * 方向 (开往的终点站名称)
     */
    private String diection;
    /**
     * 站点id
     */
    private long stopId;
    /**
     * 站点在该线路上的序号 (从1开始)
     */
    private int stopSequence;
    /**
     * 到站信息 (GNSLD 返回的 l&lt;n&gt; 或 n0), 解析记录时不设置
     */
    private String arriveInfo;

    public GrslInfo() {

    }

    /**
     * Expects "routeId,routeName,direction,stopId,stopSequence", e.g. "12,5路,火车站,301,7". Empty
     * input leaves every field unset.
     */
    public GrslInfo(String str) {
        if (!Utils.isEmptyString(str)) {
            // split(",") has no limit and drops trailing empty strings. A route name that contains
            // ',' shifts every later value, and an empty last value leaves fewer than five
            // elements. In either case the parse below throws a NumberFormatException or an
            // ArrayIndexOutOfBoundsException.
            String[] result = str.split(",");
            this.routeId = Integer.parseInt(result[0]);
            this.routeName = result[1];
            this.diection = result[2];
            // stopId is parsed as a long, while routeId and stopSequence are parsed as ints, so
            // only stopId accepts values above 2147483647.
            this.stopId = Long.parseLong(result[3]);
            this.stopSequence = Integer.parseInt(result[4]);
        }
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

    public String getDiection() {
        return diection;
    }

    public void setDiection(String diection) {
        this.diection = diection;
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

    public String getArriveInfo() {
        return arriveInfo;
    }

    public void setArriveInfo(String arriveInfo) {
        this.arriveInfo = arriveInfo;
    }

}
