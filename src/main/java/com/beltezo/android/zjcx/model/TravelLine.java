package com.beltezo.android.zjcx.model;

/**
 * 旅游线
 */
public class TravelLine {
    public String tourismId;    //旅游ID
    public String company;      //公司名
    public String desc;         //描述
    public String img;          //图片
    public String name;
    /**
     * The price is a float here but a double in RourismList, which has the same fields.
     */
    public float price;        //售价
    public String serviceTel;   //客服电话
}
