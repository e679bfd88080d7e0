/*
 * One path option, holding its distance and the Steps that make it up.
 */
package com.beltezo.android.zjcx.model;

import java.util.List;

public class Paths {
    public int distance;
    public List<Steps> steps;
}
