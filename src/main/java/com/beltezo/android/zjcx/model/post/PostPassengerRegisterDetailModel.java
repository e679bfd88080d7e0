/*
 * Request model for the passenger's office and residence details; reqType is fixed to
 * PassengerRegistDetail, and every payload field starts null.
 */
package com.beltezo.android.zjcx.model.post;

/**
 * 注册绑定乘客工作信息，业务逻辑或者交互信息-model
 */
public class PostPassengerRegisterDetailModel extends PostBaseModel {

    /**
     * 请求类型
     */
    public final String reqType;

    public PostPassengerRegisterDetailData datas;

    public PostPassengerRegisterDetailModel(){
        this.reqType = "PassengerRegistDetail";
        this.datas = new PostPassengerRegisterDetailData();
    }
}
