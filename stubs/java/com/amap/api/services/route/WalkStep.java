/*
 * Stand-in for the AMap search SDK class com.amap.api.services.route.WalkStep: one leg of a
 * walking route.
 */
package com.amap.api.services.route;

public class WalkStep extends RouteStep {
}
