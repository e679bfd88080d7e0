/*
 * Request model PassengerQuickLogin; it shares PostLoginData with PostLoginVerifyModel.
 */
package com.beltezo.android.zjcx.model.post;

public class PostLoginModel extends PostBaseModel {
    public final String reqType = "PassengerQuickLogin";
    public PostLoginData datas = new PostLoginData();
}
