/*
 * Request model PassengerMessageNewest wrapping a PostNewMessageData payload in datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostNewMessageModel extends PostBaseModel {
    public final String reqType = "PassengerMessageNewest";
    public PostNewMessageData datas = new PostNewMessageData();
}
