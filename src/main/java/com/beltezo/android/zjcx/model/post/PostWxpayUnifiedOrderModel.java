/*
 * WeChat unified order request model with reqType WxpayUnifiedOrder; its payload carries the
 * client IP and the order number.
 */
package com.beltezo.android.zjcx.model.post;

/**
 * 微信内置支付下单
 */
public class PostWxpayUnifiedOrderModel extends PostBaseModel {
    /**
     * 请求类型
     */
    public final String reqType;

    public PostWxpayUnifiedOrderData datas;

    public PostWxpayUnifiedOrderModel(){
        this.reqType = "WxpayUnifiedOrder";
        this.datas = new PostWxpayUnifiedOrderData();
    }
}
