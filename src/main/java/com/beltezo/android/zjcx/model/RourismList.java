/*
 * Has the same fields as TravelLine, except that price is a double here rather than a float.
 */
package com.beltezo.android.zjcx.model;

/**
 * 旅游线路列表数据model
 */
public class RourismList {
    public String tourismId;    //旅游ID
    public String company;
    public String desc;
    public String img;
    public String name;
    public double price;        //售价
    public String serviceTel;   //客服电话
}
