/*
 * Request model PassengerCommonGet whose payload is the bare PostBaseData, holding only
 * passengerId.
 */
package com.beltezo.android.zjcx.model.post;

public class PostCommonPassengerModel extends PostBaseModel {
    public final String reqType = "PassengerCommonGet";
    public PostBaseData datas = new PostBaseData();
}
