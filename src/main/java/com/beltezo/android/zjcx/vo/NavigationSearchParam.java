/*
 * Serializable holder for a transit search's start and end, each with a name and a latitude and
 * longitude. The fields are public and also have accessors, so both ways of access read and write
 * the same state.
 */
package com.beltezo.android.zjcx.vo;

import java.io.Serializable;

/**
 * 换乘查询条件：起点和终点的名称与经纬度。Travels between the transit screens as the
 * "searchParam" extra.
 */
public class NavigationSearchParam implements Serializable {

    public String startKey;
    /**
     * A boxed Double, so a coordinate can stay null while it is unknown; unboxing a null one into
     * a double throws NullPointerException.
     */
    public Double startLat;
    public Double startLng;

    public String endKey;
    public Double endLat;
    public Double endLng;

    public String getStartKey() {
        return startKey;
    }

    public void setStartKey(String startKey) {
        this.startKey = startKey;
    }

    public Double getStartLat() {
        return startLat;
    }

    public void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public Double getStartLng() {
        return startLng;
    }

    public void setStartLng(Double startLng) {
        this.startLng = startLng;
    }

    public String getEndKey() {
        return endKey;
    }

    public void setEndKey(String endKey) {
        this.endKey = endKey;
    }

    public Double getEndLat() {
        return endLat;
    }

    public void setEndLat(Double endLat) {
        this.endLat = endLat;
    }

    public Double getEndLng() {
        return endLng;
    }

    public void setEndLng(Double endLng) {
        this.endLng = endLng;
    }
}
