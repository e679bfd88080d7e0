/*
 * Request model PassengerMyWalletDetail; its payload holds row and page as Strings and an int
 * type.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerMyWalletDetailModel extends PostBaseModel {
    public final String reqType = "PassengerMyWalletDetail";
    public PostPassengerMyWalletDetailData datas = new PostPassengerMyWalletDetailData();
}
