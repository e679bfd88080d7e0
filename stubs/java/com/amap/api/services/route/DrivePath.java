/*
 * Stand-in for the AMap search SDK class com.amap.api.services.route.DrivePath: a driving route as
 * a list of steps.
 */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath extends Path {
    private List<DriveStep> steps = new ArrayList<>();

    public DrivePath() {
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    public void setSteps(List<DriveStep> steps) {
        this.steps = steps;
    }
}
