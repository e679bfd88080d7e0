package com.base.app.model.post;

import com.beltezo.android.zjcx.model.post.PostBaseModel;

/**
 * Asks for the places searched most in a city (AddressFinder.getSearchHistory). datas.cityCode
 * must be set before sign() is called.
 */
public class PostSearchHistoryModel extends PostBaseModel {
    public final String reqType = "PassengerSearchHistory";
    public Data datas = new Data();

    public static class Data {
        /**
         * 城市编码
         */
        public String cityCode;
    }
}
