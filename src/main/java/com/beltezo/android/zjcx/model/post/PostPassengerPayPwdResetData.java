package com.beltezo.android.zjcx.model.post;

/**
 * 重置支付密码-data
 */

public class PostPassengerPayPwdResetData extends PostBaseData{

    /**
     * 支付密码
     */
    public String walletPwd;
}
