package com.beltezo.android.zjcx.model.post;

/**
 * 修改用户信息-data
 */
public class PostUpdateUserInfoData extends PostBaseData {
    /**
     * 性别<br>
     */
    public int gender;
    /**
     * 姓名<br>
     */
    public String passengerName;
}
