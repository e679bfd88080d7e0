package com.beltezo.android.zjcx.netcar.model.post;

/**
 * @use 提交取消原因 (PincheMatchingRouteCancelType) 的请求数据
 * 以 JSON.toJSON 转成 socket 请求的 datas, 为 null 的字段不发送
 */
public class PostPincheMatchingCancelTypeData {

    /**
     * 订单id
     */
    public String matchingId;
    /**
     * 取消原因id (CommonCancleTypeGet 返回的 typeId)
     */
    public int cancelType;
}
