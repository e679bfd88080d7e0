package com.beltezo.android.zjcx.model.post;

/**
 * 搜索旅游线路-data
 */
public class PostPassengerTourismData {
    /**
     * 旅游城市id
     */
    public int typeId;
    /**
     * 游玩天数
     */
    public int days;
    /**
     * price排序
     */
    public int sequence;
    /**
     * 用户搜索关键字
     */
    public String keyword;
    /**
     * 搜索价格最大值
     */
    public double mPrice;
    /**
     * 搜索价格最小值
     */
    public double lPrice;
    /**
     * 每页显示多少条记录
     */
    public int row = 30;
    /**
     * 第几页
     */
    public String page;
}
