package com.beltezo.android.zjcx.netcar.model.post;

/**
 * @use 司机车辆实时位置 (PincheRealtimeGain) 的请求数据
 * 以 JSON.toJSON 转成 socket 请求的 datas, 为 null 的字段不发送
 */
public class PostPincheRealtimeGainData {

    /**
     * 司机id
     */
    public String driverId;
}
