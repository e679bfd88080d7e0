/*
 * Request model PassengerTransferOrderCheck with no datas, only its own userId field.
 */
package com.beltezo.android.zjcx.model.post;

public class PostDrawCashModel extends PostBaseModel {
    public final String reqType = "PassengerTransferOrderCheck";
    public String userId;
}
