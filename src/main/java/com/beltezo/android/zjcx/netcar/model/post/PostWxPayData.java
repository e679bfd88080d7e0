package com.beltezo.android.zjcx.netcar.model.post;

/**
 * @use 网约车微信下单 (WxPayUnifiedorder) 的请求数据
 * 以 JSON.toJSON 转成 socket 请求的 datas, 为 null 的字段不发送
 */
public class PostWxPayData {

    /**
     * 附加数据
     */
    public String attach;
    /**
     * 订单id
     */
    public String matchingId;
    /**
     * 支付金额
     */
    public double totalAmount;
    /**
     * 当前纬度
     */
    public double lat;
    /**
     * 当前经度
     */
    public double lng;
}
