/*
 * Request model that fixes reqType to PassengerPayPwd and creates an empty password payload for
 * callers to fill in.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerPayPwdModel extends PostBaseModel {
    /**
     * 请求类型
     */
    public final String reqType;

    public PostPassengerPayPwdData datas;

    public PostPassengerPayPwdModel(){
        this.reqType = "PassengerPayPwd";
        this.datas = new PostPassengerPayPwdData();
    }
}
