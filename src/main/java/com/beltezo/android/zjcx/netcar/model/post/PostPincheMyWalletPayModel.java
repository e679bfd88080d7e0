package com.beltezo.android.zjcx.netcar.model.post;

/**
 * @use 网约车钱包支付 (PincheMyWalletPay) 的请求数据
 * 以 JSON.toJSON 转成 socket 请求的 datas, 为 null 的字段不发送
 */
public class PostPincheMyWalletPayModel {

    /**
     * 订单id
     */
    public String matchingId;
    /**
     * 支付金额
     */
    public double totalAmount;
}
