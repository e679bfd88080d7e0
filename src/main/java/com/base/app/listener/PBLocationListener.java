package com.base.app.listener;

import com.amap.api.location.AMapLocation;

/**
 * 单次定位结果回调. location is null when locating timed out.
 */
public interface PBLocationListener {

    void onLocationChange(AMapLocation location);
}
