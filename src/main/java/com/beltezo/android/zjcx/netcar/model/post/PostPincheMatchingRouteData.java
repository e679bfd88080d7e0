package com.beltezo.android.zjcx.netcar.model.post;

/**
 * @use 叫车 (PincheMatchingRoute) 的请求数据
 * 以 JSON.toJSON 转成 socket 请求的 datas, 为 null 的字段不发送
 */
public class PostPincheMatchingRouteData {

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
     * 城市代码
     */
    public String cityCode;
    /**
     * 叫车类型: 1 立即用车, 2 预约用车
     */
    public int matchingType;
    /**
     * 用车时间 yyyy-MM-dd HH:mm:ss
     */
    public String appointTime;
    /**
     * 乘车人手机号 (代人叫车时)
     */
    public String rideTel;
}
