package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Changes a common address of the passenger (AddressFinder.updateAddress): the address addrId
 * names takes the datas fields that are set.
 */
public class PostAddressUpdateModel extends PostBaseModel {
    public final String reqType = "PassengerAddressUpdate";
    public Data datas = new Data();

    public static class Data {
        public String passengerId;  //乘客ID
        public String addrId;       //点ID
        public Integer type;        //点类型, 同 AddressEntity.type
        public String name;         //点名称
        public String detail;       //点详情
        public String lat;          //点维度
        public String lng;          //点经度
    }
}
