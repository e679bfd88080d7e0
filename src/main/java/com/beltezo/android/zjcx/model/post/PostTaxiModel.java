package com.beltezo.android.zjcx.model.post;

/**
 * 打车Model
 */
public class PostTaxiModel extends PostBaseModel{
    /**
     * 出发点
     */
    public String origin;
    /**
     * 目的地
     */
    public String destination;
}
