/*
 * Parses a route record whose ';'-separated sections hold a ':'-separated header, the stop list
 * and an optional path of points. The String constructor hands the sections to initRouteInfo,
 * initStopInfo and initPathInfo in that order. initStopInfo builds the stops with Stop.createStops
 * and takes the destination from the last stop. The start-time, end-time and long-name getters
 * derive their text from the stored fields rather than returning them raw.
 */
package com.dalretia.beltezo.protocol.vo;

import android.text.TextUtils;
import android.util.Log;

import com.dalretia.beltezo.protocol.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公交线路
 *
 */
public class Route implements Serializable {


    private static final long serialVersionUID = -2222206956742568115L;
    /**
     * 线路id
     */
    private int routeId;
    /**
     * 线路名
     */
    private String routeName;
    /**
     * 运行时间
     */
    private String routeTime;
    /**
     * 线路总里程
     */
    private int mileage;
    /**
     * 线路终点站名称
     */
    private String desination;

    /**
     * 公交线路上的所有站点信息
     */
    private List<Stop> stops;

    /**
     * 公交线路上的轨迹信息
     */
    private List<LatLng> path;
    /**
     * 价格
     */
    private String price;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 线路标记
     */
    private short flag;

    /*线路起终名称*/
    private String routeLongName;

    private int isLoop;

    /**
     * 初始化得到路线对象
     *
     * @param str
     */
    public Route(String str) {
        // A null or empty record only logs a warning, leaving stops and path null and every other
        // field at its default.
        if (str == null || "".equals(str)) {
            Log.w("Beltezo", "str is null");

        } else {
            // String.split drops trailing empty sections, so the record needs a non-empty second
            // section: "h;" yields one section and content[1] throws
            // ArrayIndexOutOfBoundsException, while "h;s;" yields two and no path is parsed.
            String[] content = str.split(";");
            Log.i("Beltezo", content[0]);

            initRouteInfo(content[0]);
            initStopInfo(content[1]);
            if (content.length > 2) {
                initPathInfo(content[2]);
            }

        }
    }

    public Route() {

    }

    /**
     * 初始化路线轨迹信息
     *
     * @param str 轨迹信息字符串
     */
    private void initPathInfo(String str) {
        if (!Utils.isEmptyString(str)) {
            this.path = new ArrayList<LatLng>();
            String[] points = str.split(":");
            String lastPoint = "";
            for (String p : points) {
                // A point is skipped only when its text equals the point just added, so
                // "1,2:1,2:3,4:1,2" gives three points; "1.0,2" and "1,2" are different texts, so
                // both are kept.
                if (p.equals(lastPoint)) {
                    continue;
                }
                String[] pp = p.split(",");
                // Each point is "first,second" parsed as doubles; a point with fewer than two
                // numbers throws.
                LatLng ll = new LatLng(Double.valueOf(pp[0]), Double
                        .valueOf(pp[1]));
                this.path.add(ll);
                lastPoint = p;
            }
        }
    }


    /**
     * 初始化站信息
     *
     * @param str 站信息字符串
     */
    private void initStopInfo(String str) {
        if (!Utils.isEmptyString(str)) {
            Stop stop = new Stop();
            this.stops = new ArrayList<Stop>();
            // createStops builds one Stop per ':'-separated chunk; the blank Stop here exists only
            // to call it.
            this.stops = stop.createStops(str);
            // The destination is the last stop's name, e.g. stops A, B, C give "C"; an empty list
            // gives "", while an empty section leaves it null.
            if (this.stops.size() > 0) {
                this.desination = this.stops.get(this.stops.size() - 1)
                        .getStopName(); // 终点站
            } else {
                this.desination = "";
            }

        }
    }

    /**
     * 初始化路线信息
     *
     * @param str 字符串
     */
    private void initRouteInfo(String str) {
        if (!Utils.isEmptyString(str)) {
            String[] routeInfos = str.split(":");

            // Fields 0 to 6 are required: a shorter header throws, and a non-numeric id, flag or
            // mileage throws NumberFormatException, as does a flag outside the short range -32768
            // to 32767.
            this.routeId = Integer.valueOf(routeInfos[0]);
            this.routeName = routeInfos[1];
            this.flag = Short.valueOf(routeInfos[2]);
            this.routeTime = routeInfos[3];
            this.startTime = routeInfos[4];
            this.endTime = routeInfos[5];
            this.mileage = Integer.valueOf(routeInfos[6]);
            // Price needs an eighth field and isLoop a ninth; when absent, price stays null and
            // isLoop stays 0.
            if (routeInfos.length > 7) {
                this.price = routeInfos[7];
            }
            if (routeInfos.length > 8) {
                this.isLoop = Integer.valueOf(routeInfos[8]);
            }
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

    public String getRouteTime() {
        return routeTime;
    }

    public void setRouteTime(String routeTime) {
        this.routeTime = routeTime;
    }

    public String getDesination() {
        return desination;
    }

    public void setDesination(String desination) {
        this.desination = desination;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<Stop> getStops() {
        return stops;
    }

    public void setStops(List<Stop> stops) {
        this.stops = stops;
    }


    public List<LatLng> getPath() {
        return path;
    }

    public void setPath(List<LatLng> path) {
        this.path = path;
    }

    public String getStartTime() {
        // Inserts ':' after the second character, e.g. "0630" becomes "06:30"; null or empty text
        // is returned as is, and one-character text throws StringIndexOutOfBoundsException.
        return TextUtils.isEmpty(this.startTime) ? this.startTime : new StringBuilder(startTime).insert(2, ":").toString();
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        // Same formatting as getStartTime, e.g. "2215" becomes "22:15".
        return TextUtils.isEmpty(this.endTime) ? this.endTime : new StringBuilder(endTime).insert(2, ":").toString();
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public short getFlag() {
        return flag;
    }

    public void setFlag(short flag) {
        this.flag = flag;
    }

    public String getRouteLongName() {
        // Returns the name given to setRouteLongName if there is one. Otherwise it is built from
        // stops, as "first stop name-last stop name", and throws if stops is null or empty.
        if (this.routeLongName != null) {
            return this.routeLongName;
        }
        return getLongName();
    }

    private String getLongName() {
        // With a single stop named A this gives "A-A".
        return this.stops.get(0).getStopName() + "-"
                + this.stops.get(this.stops.size() - 1).getStopName();
    }

    public void setRouteLongName(String routeLongName) {
        this.routeLongName = routeLongName;
    }

    public int getIsLoop() {
        return isLoop;
    }

    public void setIsLoop(int isLoop) {
        this.isLoop = isLoop;
    }
}
