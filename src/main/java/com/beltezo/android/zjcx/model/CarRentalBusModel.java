package com.beltezo.android.zjcx.model;

/**
 * 包车首页列表的一行：一辆车加上它所属车型的吸顶标题。
 */
public class CarRentalBusModel {
    /**
     * Sticky header text; rows of the same type share it.
     */
    public String sticky;
    public int busId;
    public String name;
    public String typeName;
    public String imgUrl;
    /**
     * Number of buses in this row's type.
     */
    public int busCount;
    /**
     * Type id and type name of the group, handed to the header click listener.
     */
    public int type;
    public String groupName;

    public String getSticky() {
        return sticky;
    }

    public void setSticky(String sticky) {
        this.sticky = sticky;
    }

    public int getBusId() {
        return busId;
    }

    public void setBusId(int busId) {
        this.busId = busId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getBusCount() {
        return busCount;
    }

    public void setBusCount(int busCount) {
        this.busCount = busCount;
    }
}
