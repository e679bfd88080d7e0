/*
 * Request model PassengerCBGetBusDetail whose nested data holds a single int busId.
 */
package com.beltezo.android.zjcx.model.post;

public class PostCharterBusDetailModel extends PostBaseModel {
    public final String reqType = "PassengerCBGetBusDetail";
    public PostCharterBusDetailData datas = new PostCharterBusDetailData();

    /**
     * This is a non-static inner class, so each instance needs an enclosing model, which the datas
     * initializer provides.
     */
    public class PostCharterBusDetailData {
        public int busId;
    }
}
