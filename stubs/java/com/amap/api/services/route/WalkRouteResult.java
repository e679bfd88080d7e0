/*
 * Stand-in for the AMap search SDK class com.amap.api.services.route.WalkRouteResult: the walking
 * plans of a route search and the query that asked for them.
 */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteResult extends RouteResult {
    private List<WalkPath> paths = new ArrayList<>();

    public WalkRouteResult() {
    }

    public List<WalkPath> getPaths() {
        return paths;
    }

    public void setPaths(List<WalkPath> paths) {
        this.paths = paths;
    }
}
