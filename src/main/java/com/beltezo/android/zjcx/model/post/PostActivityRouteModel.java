/*
 * Request model with reqType PassengerActivityRouteNearly; its nested data carries the passenger,
 * paging, city and coordinates.
 */
package com.beltezo.android.zjcx.model.post;

public class PostActivityRouteModel extends PostBaseModel {
    public final String reqType = "PassengerActivityRouteNearly";
    public PostActivityRouteData datas = new PostActivityRouteData();

    public class PostActivityRouteData {
        public String passengerId;
        /**
         * Paging starts at page 1 with 10 rows. The cityCode, lat and lng here are separate from
         * the base-model fields of the same names, so they stay null and 0 unless set.
         */
        public int page = 1;
        public int row = 10;
        public String cityCode;
        public double lat;
        public double lng;
    }
}
