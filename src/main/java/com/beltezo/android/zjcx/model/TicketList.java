package com.beltezo.android.zjcx.model;

import java.io.Serializable;

/**
 * 我的车票数据model
 */
public class TicketList implements Serializable {

    public String orderNumber;      //订单号
    public String schemNo;          //排班编号
    public String rideDate;         //乘车日期
    /**
     * The amounts are boxed Double and may be null. Unboxing a null one throws
     * NullPointerException.
     */
    public Double price;             //订单金额
    public Double totalAmount;        //订单总额
    public Double refundAmount;       //退款总额
    public Double poundage;         //手续费
    public String takeNo;          //取票号
    public String takePassword;    //取票密码
    /**
     * Only 1 to 4 are listed as states; nothing here rejects other values.
     */
    public int status;/*订单状态    1 待支付    2 待取票    3 已完成    4 已退票 */
    public String carrayTypeName;  //班次类型
    public String stationName;     //起点站名称
    public String stopName;        //终点站名称
    /**
     * Remaining seconds arrive as a string and must be parsed before any arithmetic.
     */
    public String remainPayingSeconds; //剩余支付时间
}
