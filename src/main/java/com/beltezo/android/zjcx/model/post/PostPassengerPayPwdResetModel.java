/*
 * Password-reset request model: the constructor fixes reqType to PassengerPayPwdReset and creates
 * an empty payload whose walletPwd starts null.
 */
package com.beltezo.android.zjcx.model.post;

/**
 * 重置支付密码-model
 */

public class PostPassengerPayPwdResetModel extends PostBaseModel{

    /**
     * 请求类型
     */
    public final String reqType;

    public PostPassengerPayPwdResetData datas;

    public PostPassengerPayPwdResetModel(){
        this.reqType = "PassengerPayPwdReset";
        this.datas = new PostPassengerPayPwdResetData();
    }
}
