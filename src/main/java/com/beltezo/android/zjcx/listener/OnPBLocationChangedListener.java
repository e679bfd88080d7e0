/*
 * Single-method callback that forwards an AMapLocation from the AMap SDK to the implementer.
 */
package com.beltezo.android.zjcx.listener;

import com.amap.api.location.AMapLocation;

/**
 * 自定义位置改变接口
 */
public interface OnPBLocationChangedListener {
    void onLocationChanged(AMapLocation mapLocation);
}
