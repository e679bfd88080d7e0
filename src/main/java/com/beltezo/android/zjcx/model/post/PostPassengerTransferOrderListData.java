package com.beltezo.android.zjcx.model.post;

/**
 * 获取用户换乘订单列表-data
 */
public class PostPassengerTransferOrderListData extends PostBaseData{
}
