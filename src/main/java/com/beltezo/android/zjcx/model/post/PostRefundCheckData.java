package com.beltezo.android.zjcx.model.post;

/**
 * 订单退票状态校验-data
 */
public class PostRefundCheckData {
    /**
     * 订单编号
     */
    public String orderNumber;
}
