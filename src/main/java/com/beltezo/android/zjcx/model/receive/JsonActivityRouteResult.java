/*
 * Carries a list of activity routes together with count, row and page values, a city code and a
 * passenger id.
 */
package com.beltezo.android.zjcx.model.receive;

import java.util.List;

public class JsonActivityRouteResult {

    public int count;
    public String cityCode;
    public int row;
    public String passengerId;
    public int page;
    public List<JsonActivityRouteLine> activityRoutes;


}
