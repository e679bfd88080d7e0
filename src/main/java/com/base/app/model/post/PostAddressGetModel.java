package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the common addresses (home, company) of the passenger (AddressFinder.getAddress).
 * datas.passengerId must be set before sign() is called.
 */
public class PostAddressGetModel extends PostBaseModel {
    public final String reqType = "PassengerAddressGet";
    public Data datas = new Data();

    public static class Data {
        /**
         * 乘客ID
         */
        public String passengerId;
    }
}
