package com.beltezo.android.zjcx.netcar.model.post;

/**
 * @use 查询未完成订单 (PincheMatchingUnclosed) 的请求数据; 没有字段, 用户id和城市代码由调用方加入
 * 以 JSON.toJSON 转成 socket 请求的 datas, 为 null 的字段不发送
 */
public class PostPincheMatchingUnclosedData {
}
