package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Adds a common address (home, company) of the passenger (AddressFinder.addAddress). datas must
 * be set before sign() is called; the city is the envelope's cityCode.
 */
public class PostAddressAddModel extends PostBaseModel {
    public final String reqType = "PassengerAddressAdd";
    public Data datas = new Data();

    public static class Data {
        public String passengerId;  //乘客ID
        public int type;            //点类型, 同 AddressEntity.type
        public String name;         //点名称
        public String detail;       //点详情
        public String lat;          //点维度
        public String lng;          //点经度
    }
}
