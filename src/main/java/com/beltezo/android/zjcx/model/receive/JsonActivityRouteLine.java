/*
 * Holds one activity route entry as plain public fields: run date, tag, name, detail texts and
 * images, image, description, type, price and id.
 */
package com.beltezo.android.zjcx.model.receive;

public class JsonActivityRouteLine {

    public String runDate;
    public int tag;
    public String name;
    public String detailExplain;//详情说明
    public String detailImgs;
    public String detailArrange;//详情安排
    public String img;
    public String desc;//描述
    public String type;
    public double price;//价格
    public String id;
    public String typeImg;


}
