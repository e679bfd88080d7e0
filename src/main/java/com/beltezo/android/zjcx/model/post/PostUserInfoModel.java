/*
 * User-detail fetch request: reqType is PassengerDetailGet, and the payload is a bare PostBaseData
 * with no extra fields.
 */
package com.beltezo.android.zjcx.model.post;

/**
 * 用户信息
 */
public class PostUserInfoModel extends PostBaseModel{
    /**
     * 请求类型
     */
    public final String reqType;

    public PostBaseData datas;

    public PostUserInfoModel(){
        this.reqType = "PassengerDetailGet";
        this.datas = new PostBaseData();
    }
}
