/*
 * Stop update request model with reqType PassengerBusGetStop; the constructor builds the inner
 * payload, whose version starts null until the caller sets it.
 */
package com.beltezo.android.zjcx.model.post;

/**
 * 更新站点Model
 */
public class PostStationModel extends PostBaseModel {
    /**
     * 请求类型
     */
    public final String reqType;

    public PostStationData datas;

    public class PostStationData{
        /**
         * 站点版本号
         */
        public String version;
    }

    public PostStationModel(){
        this.reqType = "PassengerBusGetStop";
        this.datas = new PostStationData();
    }
}
