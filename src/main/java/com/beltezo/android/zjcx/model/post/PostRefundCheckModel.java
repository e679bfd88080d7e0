/*
 * Refund-check request model; reqType is PassengerBusRefundCheck and the payload carries only the
 * order number to check.
 */
package com.beltezo.android.zjcx.model.post;

/**
 * 订单退票状态校验-model
 */
public class PostRefundCheckModel extends PostBaseModel {
    /**
     * 请求类型
     */
    public final String reqType;

    public PostRefundCheckData datas;

    public PostRefundCheckModel() {
        this.reqType = "PassengerBusRefundCheck";
        this.datas = new PostRefundCheckData();
    }
}
