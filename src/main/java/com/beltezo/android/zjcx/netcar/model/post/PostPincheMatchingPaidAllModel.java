package com.beltezo.android.zjcx.netcar.model.post;

/**
 * @use 我的行程列表 (PincheMatchingAll) 的请求数据
 * 以 JSON.toJSON 转成 socket 请求的 datas, 为 null 的字段不发送
 */
public class PostPincheMatchingPaidAllModel {

    /**
     * 页码
     */
    public int page;
    /**
     * 每页条数
     */
    public int row;
}
