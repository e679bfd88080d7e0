/*
 * Stand-in for the AMap search SDK class com.amap.api.services.route.BusRouteResult: the transit
 * plans of a route search and the query that asked for them.
 */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusRouteResult extends RouteResult {
    private List<BusPath> paths = new ArrayList<>();

    public BusRouteResult() {
    }

    public List<BusPath> getPaths() {
        return paths;
    }

    public void setPaths(List<BusPath> paths) {
        this.paths = paths;
    }
}
