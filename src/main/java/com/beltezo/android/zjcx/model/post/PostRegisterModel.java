/*
 * Registration request model that fixes reqType to PassengerRegist, with a payload whose gender
 * starts at zero.
 */
package com.beltezo.android.zjcx.model.post;

public class PostRegisterModel extends PostBaseModel {
    /**
     * 请求类型
     */
    public final String reqType;

    public PostRegisterData datas;
    public PostRegisterModel(){
        this.reqType = "PassengerRegist";
        this.datas = new PostRegisterData();
    }
}
