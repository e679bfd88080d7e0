/*
 * Holds only the distance of one step inside a Paths entry.
 */
package com.beltezo.android.zjcx.model;

public class Steps {
    public int distance;
}
