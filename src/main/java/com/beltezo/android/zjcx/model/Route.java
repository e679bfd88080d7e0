/*
 * Holds origin, destination and a taxi cost, together with a list of Paths.
 */
package com.beltezo.android.zjcx.model;

import java.util.List;

public class Route {
    public String origin;
    public String destination;
    public double taxi_cost;
    public List<Paths> paths;
}
