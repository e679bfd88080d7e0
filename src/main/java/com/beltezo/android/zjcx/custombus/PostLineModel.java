/*
 * Route search request: wraps a new PostLineData under request type PassengerRouteSearch.
 */
package com.beltezo.android.zjcx.custombus;

public class PostLineModel extends PostBaseModel {

    public PostLineData datas;
    public final String reqType = "PassengerRouteSearch";

    public PostLineModel() {
        datas = new PostLineData();
    }
}
