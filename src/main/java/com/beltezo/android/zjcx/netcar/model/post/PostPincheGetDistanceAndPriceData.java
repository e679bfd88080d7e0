package com.beltezo.android.zjcx.netcar.model.post;

/**
 * @use 预估价格 (PincheGetDistanceAndPrice) 的请求数据
 * 以 JSON.toJSON 转成 socket 请求的 datas, 为 null 的字段不发送
 */
public class PostPincheGetDistanceAndPriceData {

    /**
     * 起点名称
     */
    public String startKey;
    /**
     * 起点纬度
     */
    public double startLat;
    /**
     * 起点经度
     */
    public double startLng;
    /**
     * 终点名称
     */
    public String endKey;
    /**
     * 终点纬度
     */
    public double endLat;
    /**
     * 终点经度
     */
    public double endLng;
    /**
     * 驾车路线距离(米)
     */
    public double runDistance;
    /**
     * 乘车人数
     */
    public int rideCount;
}
