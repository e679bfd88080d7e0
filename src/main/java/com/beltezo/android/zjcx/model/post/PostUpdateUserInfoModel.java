/*
 * User-info update request with reqType PassengerDetailUpdate; the payload's gender starts at zero
 * and passengerName null until set.
 */
package com.beltezo.android.zjcx.model.post;

/**
 * 修改用户信息-model
 */
public class PostUpdateUserInfoModel extends PostBaseModel {

    /**
     * 请求类型
     */
    public final String reqType;

    public PostUpdateUserInfoData datas;

    public PostUpdateUserInfoModel(){
        this.reqType = "PassengerDetailUpdate";
        this.datas = new PostUpdateUserInfoData();
    }
}
