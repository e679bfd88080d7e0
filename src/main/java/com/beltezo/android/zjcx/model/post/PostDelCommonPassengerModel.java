/*
 * Request model PassengerCommonRemove wrapping a PostDelCommonPassengerData payload in datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostDelCommonPassengerModel extends PostBaseModel {
    public final String reqType = "PassengerCommonRemove";
    public PostDelCommonPassengerData datas = new PostDelCommonPassengerData();
}
