/*
 * Travel-line request model; it uses the same PassengerTourism reqType as
 * PostPassengerTourismModel, but its payload pages with int page and row, both starting at zero.
 */
package com.beltezo.android.zjcx.model.post;

/**
 * 独立旅游-model
 */
public class PostTravelLineModel extends PostBaseModel {
    /**
     * 请求类型
     */
    public final String reqType;

    public PostTravelLineData datas;

    public PostTravelLineModel() {
        this.reqType = "PassengerTourism";
        this.datas = new PostTravelLineData();
    }
}
