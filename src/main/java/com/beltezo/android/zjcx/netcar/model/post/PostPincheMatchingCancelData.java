package com.beltezo.android.zjcx.netcar.model.post;

/**
 * @use 取消叫车 (PincheMatchingRouteCancel) 的请求数据
 * 以 JSON.toJSON 转成 socket 请求的 datas, 为 null 的字段不发送
 */
public class PostPincheMatchingCancelData {

    /**
     * 订单id
     */
    public String matchingId;
}
