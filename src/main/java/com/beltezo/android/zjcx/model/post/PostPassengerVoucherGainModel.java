/*
 * Voucher-claim request: the constructor fixes reqType to PassengerVoucherGain and builds the
 * inner Data payload, which is non-static and so needs an outer instance to be created.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerVoucherGainModel extends PostBaseModel {

    /**
     * 请求类型
     */
    public final String reqType;

    public Data datas;

    public PostPassengerVoucherGainModel(){
        this.reqType = "PassengerVoucherGain";
        this.datas = new Data();
    }

    public class Data{

        /**
         * 乘车人ID
         */
        public String passengerId;
        /**
         * 领券码
         */
        public String ticketType;
    }
}
