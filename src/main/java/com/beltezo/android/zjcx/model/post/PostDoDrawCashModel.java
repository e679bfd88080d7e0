/*
 * Request model PassengerTransferOrder with a PostDoDrawCashData payload and its own userId field.
 */
package com.beltezo.android.zjcx.model.post;

public class PostDoDrawCashModel extends PostBaseModel {
    public final String reqType = "PassengerTransferOrder";
    public PostDoDrawCashData datas = new PostDoDrawCashData();
    public String userId;
}
