package com.beltezo.android.zjcx.model;

import java.io.Serializable;

/**
 * 点对点列表数据model
 */
public class BusQuery implements Serializable {
    public String schemNo;      //排班编号
    public String checkWindowNo;//检票窗口
    /**
     * Date and time are separate strings, and no format is enforced here.
     */
    public String driverDate; // 发车上车日期
    public String driverTime; // 发车上车时间
    public int leastSeatNum; //剩余座位数
    public String carrayTypeName; //车辆类型（空调 非空调）
    public String routeName; // 线路名称
    public String stationNo; // 起点站编号
    public String stationName; // 起点站名称
    public String stopNo; // 终点站编号
    public String stopName; // 终点站名称
    public String busTypeName;// 车型名称
    /**
     * Fares are doubles, so sums of them can carry binary rounding error.
     */
    public double fullPrice; //全价票价
    public double fullOil;   //燃油费
    public int mile;      //里程
}
