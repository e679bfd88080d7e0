/*
 * Tour search request: reqType is PassengerTourism, and the new payload starts with row at 30,
 * page and keyword null, and the numeric filters at zero.
 */
package com.beltezo.android.zjcx.model.post;

/**
 * 搜索旅游线路-model
 */
public class PostPassengerTourismModel extends PostBaseModel {
    /**
     * 请求类型
     */
    public final String reqType;

    public PostPassengerTourismData datas;
    public PostPassengerTourismModel(){
        this.reqType = "PassengerTourism";
        this.datas = new PostPassengerTourismData();
    }
}
