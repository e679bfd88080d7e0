/*
 * Request model PassengerAlterPwd wrapping a PostChangePwdData payload in datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostChangePwdModel extends PostBaseModel {
    public final String reqType = "PassengerAlterPwd";
    public PostChangePwdData datas = new PostChangePwdData();
}
