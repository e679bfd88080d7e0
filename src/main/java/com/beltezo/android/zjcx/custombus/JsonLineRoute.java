/*
 * One route as listed: name, end stops, times, order status, stop sequence numbers and stop names.
 * LineAdapter shows only the name, the times and the two end stops.
 */
package com.beltezo.android.zjcx.custombus;

import java.util.List;

public class JsonLineRoute {

    public boolean allowBuy;
    public int orderStatus;
    public String routeId;
    public int routeTag = -1;
    public String routeName;
    public String startStopName;
    public String endStopName;
    public String startTime;
    public String endTime;
    public int upStopSequence;
    public int downStopSequence;
    public List<String> stopNames;
}
