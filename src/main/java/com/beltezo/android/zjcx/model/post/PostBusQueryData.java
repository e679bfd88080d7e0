/*
 * Payload naming boarding and alighting stop ids and a rideDate string.
 */
package com.beltezo.android.zjcx.model.post;

public class PostBusQueryData {
    public String stationNo;//上车站点ID
    public String stopNo;//下车站点ID
    public String rideDate;
}
