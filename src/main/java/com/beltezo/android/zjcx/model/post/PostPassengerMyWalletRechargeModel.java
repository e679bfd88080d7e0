/*
 * Request model PassengerMyWalletRecharge wrapping a PostPassengerMyWalletRechargeData payload,
 * whose amount is a float.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerMyWalletRechargeModel extends PostBaseModel {
    public final String reqType = "PassengerMyWalletRecharge";
    public PostPassengerMyWalletRechargeData datas = new PostPassengerMyWalletRechargeData();
}
