package com.beltezo.android.zjcx.model.post;

/**
 * 换乘搜索参数
 */
public class PostTransferModel extends PostBaseModel {

    /**
     * 起点经度
     */
    public double startLng;
    /**
     * 起点纬度
     */
    public double startLat;
    /**
     * 终点经度
     */
    public double endLng;
    /**
     * 终点纬度
     */
    public double endLat;
    /**
     * 排序方式
     */
    public int sortType;
}
