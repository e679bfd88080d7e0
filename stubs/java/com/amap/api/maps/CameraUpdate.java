/*
 * Stand-in for the AMap map SDK class com.amap.api.maps.CameraUpdate: a camera move made by
 * CameraUpdateFactory, applied by the stand-in map (AMap).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Holds one camera move, either a camera position or bounds with four pixel paddings, told apart
 * by kind.
 */
public final class CameraUpdate {
    static final int POSITION = 0;
    static final int BOUNDS = 1;

    final int kind;
    final CameraPosition position;
    final LatLngBounds bounds;
    final int paddingLeft;
    final int paddingRight;
    final int paddingTop;
    final int paddingBottom;

    CameraUpdate(CameraPosition position) {
        this.kind = POSITION;
        this.position = position;
        this.bounds = null;
        this.paddingLeft = 0;
        this.paddingRight = 0;
        this.paddingTop = 0;
        this.paddingBottom = 0;
    }

    CameraUpdate(LatLngBounds bounds, int left, int right, int top, int bottom) {
        this.kind = BOUNDS;
        this.position = null;
        this.bounds = bounds;
        this.paddingLeft = left;
        this.paddingRight = right;
        this.paddingTop = top;
        this.paddingBottom = bottom;
    }
}
