package com.beltezo.android.zjcx.netcar.model.post;

/**
 * @use 周边车辆 (PincheAroundVehicles) 的请求数据; 取消原因列表 (CommonCancleTypeGet) 也用它作空的请求数据
 * 以 JSON.toJSON 转成 socket 请求的 datas, 为 null 的字段不发送
 */
public class PostPincheAroundVehiclesModel {

    /**
     * 城市代码
     */
    public String cityCode;
    /**
     * 用户id
     */
    public String userId;
}
