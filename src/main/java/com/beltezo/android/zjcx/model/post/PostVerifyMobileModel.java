/*
 * Request model with reqType PassengerLoginAlterCheck that checks the currently bound phone using
 * the passenger ID, original login ID and check code.
 */
package com.beltezo.android.zjcx.model.post;

/**
 * 校验原绑定手机号-model
 */
public class PostVerifyMobileModel extends PostBaseModel {
    /**
     * 请求类型
     */
    public final String reqType;

    public PostVerifyMobileData datas;

    public PostVerifyMobileModel(){
        this.reqType = "PassengerLoginAlterCheck";
        this.datas = new PostVerifyMobileData();
    }
}
