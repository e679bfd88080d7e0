/*
 * Status-check request model with reqType fixed to PassengerPayPwdStatusCheck; its payload adds no
 * fields to PostBaseData, so it carries only inherited ones.
 */
package com.beltezo.android.zjcx.model.post;

/**
 * 支付密码状态验证-model
 */

public class PostPassengerPayPwdStatusCheckModel extends PostBaseModel {

    /**
     * 请求类型
     */
    public final String reqType;

    public PostPassengerPayPwdStatusCheckData datas;

    public PostPassengerPayPwdStatusCheckModel(){
        this.reqType = "PassengerPayPwdStatusCheck";
        this.datas = new PostPassengerPayPwdStatusCheckData();
    }
}
