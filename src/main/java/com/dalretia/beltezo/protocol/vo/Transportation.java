/*
 * Bean for one report within an area: its validity time, its id, its position, a crowding level,
 * and the id, name and picture link of the reporting user. It has no parsing constructor, so the
 * reply reader fills every field through the setters.
 */
package com.dalretia.beltezo.protocol.vo;

import java.io.Serializable;

/**
 * 区域内的一条上报信息 (LCGGPS 返回的一条记录, 字段顺序见 RLCGGPS_V1)
 */
public class Transportation implements Serializable {

    private static final long serialVersionUID = 5402918374650192837L;

    /**
     * 有效时间
     */
    private long validTime;
    /**
     * id
     */
    private int id;
    /**
     * 纬度
     */
    private double lat;
    /**
     * 经度
     */
    private double lng;
    /**
     * 拥挤程度
     */
    private int congestionSize;
    /**
     * 上报用户id
     */
    private String userId;
    /**
     * 上报用户名
     */
    private String userName;
    /**
     * 上报用户头像url
     */
    private String userLogo;

    /**
     * validTime is a bare long, and this class fixes no unit or reference point for it.
     */
    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * lat and lng are stored as given, and nothing checks ranges such as -90 to 90.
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

    /**
     * congestionSize is an int level, and no bounds are enforced on it here.
     */
    public int getCongestionSize() {
        return congestionSize;
    }

    public void setCongestionSize(int congestionSize) {
        this.congestionSize = congestionSize;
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

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

}
