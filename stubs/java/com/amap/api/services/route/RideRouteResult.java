/*
 * Stand-in for the AMap search SDK class com.amap.api.services.route.RideRouteResult (cycling
 * routes). The app only names the type in its listeners; the stand-in never plans rides.
 */
package com.amap.api.services.route;

public class RideRouteResult extends RouteResult {
    private RideRouteResult() {
    }
}
