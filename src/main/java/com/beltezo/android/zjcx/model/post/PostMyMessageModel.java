/*
 * Request model PassengerMessage wrapping a PostMyMessageData payload in datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostMyMessageModel extends PostBaseModel {
    public final String reqType = "PassengerMessage";
    public PostMyMessageData datas = new PostMyMessageData();
}
