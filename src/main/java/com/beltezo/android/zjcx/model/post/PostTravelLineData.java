package com.beltezo.android.zjcx.model.post;

/**
 * 独立旅游-data
 */
public class PostTravelLineData extends PostBaseData {
    /**
     * 第几页
     */
    public int page;
    /**
     * 每页显示多少条记录
     */
    public int row;
}
