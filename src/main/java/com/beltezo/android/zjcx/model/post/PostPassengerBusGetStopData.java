/*
 * Payload holding a single version string for stop data.
 */
package com.beltezo.android.zjcx.model.post;

public class PostPassengerBusGetStopData {
    public String version; //  此次获得站点信息的版本号
}
