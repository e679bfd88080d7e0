/*
 * Stand-in for the AMap map SDK class com.amap.api.maps.model.BitmapDescriptor: an icon or line
 * texture. It remembers its source: a bitmap, a drawable resource id (decoded when the map draws
 * it) or the default marker.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap, or null for a resource (see getResourceId) or the default marker. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable resource id of a descriptor made by fromResource, else 0. */
    public int getResourceId() {
        return resourceId;
    }
}
