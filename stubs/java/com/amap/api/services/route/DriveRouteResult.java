/*
 * Stand-in for the AMap search SDK class com.amap.api.services.route.DriveRouteResult: the driving
 * plans of a route search and the query that asked for them.
 */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult extends RouteResult {
    private List<DrivePath> paths = new ArrayList<>();

    public DriveRouteResult() {
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    public void setPaths(List<DrivePath> paths) {
        this.paths = paths;
    }
}
