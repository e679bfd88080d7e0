/*
 * Stand-in for the AMap search SDK class com.amap.api.services.route.DriveStep: one leg of a
 * driving route.
 */
package com.amap.api.services.route;

public class DriveStep extends RouteStep {
}
