package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Deletes a common address of the passenger (AddressFinder.deleteAddress), named by addrId.
 */
public class PostAddressDeleteModel extends PostBaseModel {
    public final String reqType = "PassengerAddressDelete";
    public Data datas = new Data();

    public static class Data {
        public String passengerId;  //乘客ID
        public String addrId;       //点ID
    }
}
