/*
 * Stand-in for the AMap search SDK class com.amap.api.services.route.WalkPath: a walking route as
 * a list of steps.
 */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkPath extends Path {
    private List<WalkStep> steps = new ArrayList<>();

    public WalkPath() {
    }

    public List<WalkStep> getSteps() {
        return steps;
    }

    public void setSteps(List<WalkStep> steps) {
        this.steps = steps;
    }
}
