/*
 * Stand-in for the AMap map SDK class com.amap.api.maps.TextureMapView, the map view that AMap's
 * native engine draws into a TextureView. Here it is the stand-in MapView under the other name:
 * a plain FrameLayout that draws the stand-in map model (AMap). It can be used from XML layouts.
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
