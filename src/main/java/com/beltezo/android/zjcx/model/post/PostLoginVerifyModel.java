/*
 * Request model passengerLoginVerify, with the same PostLoginData payload as PostLoginModel.
 */
package com.beltezo.android.zjcx.model.post;

public class PostLoginVerifyModel extends PostBaseModel {
    public final String reqType = "passengerLoginVerify";
    public PostLoginData datas = new PostLoginData();
}
