/*
 * Request model PassengerCommonSave wrapping a PostAddCommonPassengerData payload in datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostAddCommonPassengerModel extends PostBaseModel {
    public final String reqType = "PassengerCommonSave";
    public PostAddCommonPassengerData datas = new PostAddCommonPassengerData();
}
