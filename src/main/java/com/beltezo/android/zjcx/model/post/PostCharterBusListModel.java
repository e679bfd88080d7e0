/*
 * Request model PassengerCBGetBus whose nested data holds a typeId and paging values.
 */
package com.beltezo.android.zjcx.model.post;

public class PostCharterBusListModel extends PostBaseModel {
    public final String reqType = "PassengerCBGetBus";
    public PostCharterBusListData datas = new PostCharterBusListData();

    /**
     * The page and row fields start at 0, since no defaults are set, unlike the nested data in
     * PostActivityRouteModel.
     */
    public class PostCharterBusListData {
        public int typeId;
        public int page;
        public int row;
    }
}
