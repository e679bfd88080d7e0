/*
 * Holds the list of BusQuery entries returned for a bus query.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.BusQuery;

import java.util.List;

public class JsonBusQueryResult {

    public List<BusQuery> busList;

}
