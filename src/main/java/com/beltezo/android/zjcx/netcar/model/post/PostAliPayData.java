package com.beltezo.android.zjcx.netcar.model.post;

/**
 * @use 网约车支付宝下单 (AliPayUnifiedOrder) 的请求数据
 * 以 JSON.toJSON 转成 socket 请求的 datas, 为 null 的字段不发送
 */
public class PostAliPayData {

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
