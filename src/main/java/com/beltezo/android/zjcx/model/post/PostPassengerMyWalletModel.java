/*
 * Request model PassengerMyWallet with no datas; only the base fields are set.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerMyWalletModel extends PostBaseModel {
    public final String reqType = "PassengerMyWallet";
}
