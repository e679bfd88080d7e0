/*
 * Request model PassengerMyWalletPay wrapping a PostPassengerMyWalletPayData payload in datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerMyWalletPayModel extends PostBaseModel {
    public final String reqType = "PassengerMyWalletPay";
    public PostPassengerMyWalletPayData datas = new PostPassengerMyWalletPayData();
}
