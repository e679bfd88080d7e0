/*
 * Payload holding the wallet password for the PassengerPayPwd request.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerPayPwdData extends PostBaseData {

    /**
     * 支付密码
     */
    public String walletPwd;
}
