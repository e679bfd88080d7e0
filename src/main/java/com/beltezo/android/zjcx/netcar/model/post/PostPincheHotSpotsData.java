package com.beltezo.android.zjcx.netcar.model.post;

/**
 * @use 拼车热点 (PincheHotSpots) 的请求数据; 没有字段, 位置、用户id和城市代码由调用方加入
 * 以 JSON.toJSON 转成 socket 请求的 datas, 为 null 的字段不发送
 */
public class PostPincheHotSpotsData {
}
