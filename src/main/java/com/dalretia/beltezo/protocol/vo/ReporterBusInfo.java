/*
 * Parses one crowding report for a bus from a colon-separated record. The record holds the route,
 * last passed stop and sequence, reporter id and name, and upload time and age, then optionally
 * the portrait, crowding level and bus position. The first seven fields are required. lastStopId
 * and lastStopSeq are boxed Integers, so an empty field can be kept as null.
 */
package com.dalretia.beltezo.protocol.vo;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 上报者上报的车辆拥挤程度信息
 *
 */
public class ReporterBusInfo implements Serializable {

    /**
     * 注释序列版本号
     */
    private static final long serialVersionUID = 2068231360700890794L;

    /**
     * 路线Id
     */
    private int routeId;

    /**
     * 最后经过的站点ID
     */
    private Integer lastStopId;

    /**
     * 最后经过的站点序号
     */
    private Integer lastStopSeq;

    /**
     * 上报者ID
     */
    private String reportorId;

    /**
     * 上报者昵称
     */
    private String reportor;

    /**
     * 上报时间
     */
    private String uploadTime;

    /**
     * 距离现在的时长
     */
    private int uploadToNow;

    /**
     * 上报者头像
     */
    private String userPortrait;

    /**
     * 拥挤度
     */
    private int congestedSize;
    /**
     * 车辆经纬度
     */
    private double busLatitude;
    /**
     * 车辆经纬度
     */
    private double busLongitude;

    public ReporterBusInfo(String reoprtInfo) {
        // TextUtils.split keeps empty fields in place, so an empty stop id between two colons
        // still lands at index 1 and the positions below stay aligned.
        String[] reportDetail = TextUtils.split(reoprtInfo, ":");
        this.routeId = Integer.parseInt(reportDetail[0]);
        // Empty text becomes null rather than 0; callers that unbox getLastStopId or
        // getLastStopSeq into an int must check for null first or get a NullPointerException.
        this.lastStopId = ("".equals(reportDetail[1]) ? null : Integer.valueOf(reportDetail[1]));
        this.lastStopSeq = ("".equals(reportDetail[2]) ? null : Integer.valueOf(reportDetail[2]));
        this.reportorId = reportDetail[3];
        this.reportor = reportDetail[4];
        this.uploadTime = reportDetail[5];
        // With fewer than seven fields the indexing throws ArrayIndexOutOfBoundsException, and
        // non-numeric text in fields 0 or 6, or non-empty non-numeric text in fields 1 or 2,
        // throws NumberFormatException.
        this.uploadToNow = Integer.parseInt(reportDetail[6]);
        // Once an eighth field exists, fields 8, 9 and 10 are read too, so the record then needs
        // eleven fields in all.
        if (reportDetail.length > 7) {
            // 头像地址中的 ':' 以 '\u007f' 传输，这里还原
            this.userPortrait = reportDetail[7].replace('\u007f', ':');
            this.congestedSize = Integer.parseInt(reportDetail[8]);
            // Empty latitude or longitude text keeps 0.0 for that coordinate instead of throwing.
            if (!TextUtils.isEmpty(reportDetail[9])) {
                this.busLatitude = Double.parseDouble(reportDetail[9]);
            }
            if (!TextUtils.isEmpty(reportDetail[10])) {
                this.busLongitude = Double.parseDouble(reportDetail[10]);
            }
        }

    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public Integer getLastStopId() {
        return lastStopId;
    }

    public void setLastStopId(Integer lastStopId) {
        this.lastStopId = lastStopId;
    }

    public Integer getLastStopSeq() {
        return lastStopSeq;
    }

    public void setLastStopSeq(Integer lastStopSeq) {
        this.lastStopSeq = lastStopSeq;
    }

    public String getReportorId() {
        return reportorId;
    }

    public void setReportorId(String reportorId) {
        this.reportorId = reportorId;
    }

    public String getReportor() {
        return reportor;
    }

    public void setReportor(String reportor) {
        this.reportor = reportor;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getUploadToNow() {
        return uploadToNow;
    }

    public void setUploadToNow(int uploadToNow) {
        this.uploadToNow = uploadToNow;
    }


    public String getUserPortrait() {
        return userPortrait;
    }


    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }


    public int getCongestedSize() {
        return congestedSize;
    }


    public void setCongestedSize(int congestedSize) {
        this.congestedSize = congestedSize;
    }


    public double getBusLatitude() {
        return busLatitude;
    }


    public void setBusLatitude(double busLatitude) {
        this.busLatitude = busLatitude;
    }


    public double getBusLongitude() {
        return busLongitude;
    }


    public void setBusLongitude(double busLongitude) {
        this.busLongitude = busLongitude;
    }


}
