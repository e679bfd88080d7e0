/*
 * Describes a charter bus company: banner image list, phone, name, address, description, detail
 * image list, and integer banner height and width.
 */
package com.beltezo.android.zjcx.model.receive;

import java.util.List;

public class JsonCharterBusDetailResult extends JsonBaseResult {

    public List<String> bannerImg;
    public String companyTel;
    public String companyName;
    public String detailDesc;
    public String companyAddress;
    public List<String> detailImgs;
    public int bannerHeight;//首图高度
    public int bannerWidth;//首图宽度
}
