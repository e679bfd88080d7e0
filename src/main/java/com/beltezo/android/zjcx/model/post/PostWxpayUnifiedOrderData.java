package com.beltezo.android.zjcx.model.post;

/**
 * 微信内置支付下单
 */
public class PostWxpayUnifiedOrderData extends PostBaseData{
    /**
     * 客户端ip
     */
    public String ip;
    /**
     * 订单号
     */
    public String orderNumber;
}
