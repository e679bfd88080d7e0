/*
 * Request model that only fixes reqType to CommonService; it has no payload.
 */
package com.beltezo.android.zjcx.model.post;

public class PostServiceInfoModel extends PostBaseModel{
    /**
     * 请求类型
     */
    public final String reqType;

    public PostServiceInfoModel(){
        this.reqType = "CommonService";
    }
}
