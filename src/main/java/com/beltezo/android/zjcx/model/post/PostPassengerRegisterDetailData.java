package com.beltezo.android.zjcx.model.post;

/**
 * 注册绑定乘客工作信息，业务逻辑或者交互信息-data
 */
public class PostPassengerRegisterDetailData {
    /**
     * 乘车id<br>
     */
    public String passengerId;
    /**
     * 工作地点<br>
     */
    public String office;
    /**
     * 工作地点详细地址<br>
     */
    public String officeDetail;
    /**
     * 服务时间-开始时间<br>
     */
    public String workStartTime;
    /**
     * 服务时间-结束时间<br>
     */
    public String workEndTime;
    /**
     * 住处地点<br>
     */
    public String residence;
    /**
     * 住处详细地址<br>
     */
    public String residenceDetail;
    /**
     * 工作地点经度<br>
     */
    public String officeLng;
    /**
     * 工作地点纬度<br>
     */
    public String officeLat;
    /**
     * 住处地点纬度<br>
     */
    public String residenceLat;
    /**
     * 住处地点经度<br>
     */
    public String residenceLng;
}
