package com.beltezo.android.zjcx.netcar.model.post;

/**
 * @use 评价司机 (PincheComment) 的请求数据
 * 以 JSON.toJSON 转成 socket 请求的 datas, 为 null 的字段不发送
 */
public class PostPincheCommentModel {

    /**
     * 评价内容
     */
    public String content;
    /**
     * 评分 1-5
     */
    public int grade;
    /**
     * 订单id
     */
    public String matchingId;
    /**
     * 选中的标签, 以','分隔
     */
    public String tags;
}
