/*
 * Transfer-order-list request model with reqType PassengerTransferOrderList; its payload declares
 * no fields of its own, so it carries only what PostBaseData holds.
 */
package com.beltezo.android.zjcx.model.post;

/**
 * 获取用户换乘订单列表-model
 */
public class PostPassengerTransferOrderListModel extends PostBaseModel {
    /**
     * 请求类型
     */
    public final String reqType;

    public PostPassengerTransferOrderListData datas;

    public PostPassengerTransferOrderListModel(){
        this.reqType = "PassengerTransferOrderList";
        this.datas = new PostPassengerTransferOrderListData();
    }
}
