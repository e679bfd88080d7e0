/*
 * Phone rebinding request model with reqType PassengerLoginAlter; its payload carries the
 * passenger ID, the new login ID and a check code.
 */
package com.beltezo.android.zjcx.model.post;

/**
 * 更新绑定手机号-model
 */
public class PostUpdateBindMobileModel extends PostBaseModel {

    /**
     * 请求类型
     */
    public final String reqType;

    public PostUpdateBindMobileData datas;

    public PostUpdateBindMobileModel(){
        this.reqType = "PassengerLoginAlter";
        this.datas = new PostUpdateBindMobileData();
    }
}
