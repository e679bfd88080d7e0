/*
 * Represents one stop parsed from a comma-separated record of index, id, name, latitude and
 * longitude. createStops splits a ':'-separated list into such records and builds one Stop from
 * each, which is how Route fills its stop list.
 */
package com.dalretia.beltezo.protocol.vo;

import com.dalretia.beltezo.protocol.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 站点实体
 *
 */
public class Stop implements Serializable {

    /**
     * 注释序列版本号
     */
    private static final long serialVersionUID = -3693564781574060255L;
    /**
     * 站点序号
     */
    private int index;
    /**
     * 站点名称
     */
    private String stopName;
    /**
     * 站点id
     */
    private long stopId;
    /**
     * 站点纬度
     */
    private double latitude;
    /**
     * 站点经度
     */
    private double longitude;


    public Stop() {

    }

    /**
     * @param str 线路站串
     */
    public Stop(String str) {
        // All five fields must exist and fields 0, 1, 3 and 4 must be numbers, else
        // ArrayIndexOutOfBoundsException or NumberFormatException is thrown; extra fields are
        // ignored.
        if (!Utils.isEmptyString(str)) {
            String[] stopInfo = str.split(",");
            this.index = Integer.valueOf(stopInfo[0]);
            this.stopId = Long.valueOf(stopInfo[1]);
            this.stopName = stopInfo[2];
            this.latitude = Double.valueOf(stopInfo[3]);
            this.longitude = Double.valueOf(stopInfo[4]);
        }
    }

    /**
     * 由字符串得到stop列表
     *
     * @param str
     */
    public List<Stop> createStops(String str) {
        // Uses no instance state; null or empty input returns an empty list rather than null.
        List<Stop> stops = new ArrayList<Stop>();
        if (str != null && !"".equals(str)) {
            // E.g. "1,11,A,0.1,0.2:2,12,B,0.3,0.4" gives two stops in the order they appear, and
            // String.split drops trailing empty chunks, so a final ':' adds none.
            String[] stopsArray = str.split(":");
            for (int i = 0; i < stopsArray.length; i++) {
                Stop stop = new Stop(stopsArray[i]);
                stops.add(stop);
            }

        }
        return stops;
    }

    public long getStopId() {
        return stopId;
    }

    public void setStopId(long stopId) {
        this.stopId = stopId;
    }


    public int getIndex() {
        return index;
    }


    public void setIndex(int index) {
        this.index = index;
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


}
