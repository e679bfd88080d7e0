/*
 * Nearby-route request: wraps a new PostLineData under request type PassengerRouteNearly;
 * AllLineActivity sends it.
 */
package com.beltezo.android.zjcx.custombus;

public class PostNearbyRouteModel extends PostBaseModel {
    public PostLineData datas;
    public final String reqType = "PassengerRouteNearly";

    public PostNearbyRouteModel() {
        datas = new PostLineData();
    }
}
