/*
 * One page of route results: total count, the paging and passenger fields, and the routes.
 */
package com.beltezo.android.zjcx.custombus;

import java.util.List;

public class JsonLineResult {
    public int count;
    public int page;
    public int row;
    public String passengerId;
    public String cityCode;
    public List<JsonLineRoute> routes;
}
