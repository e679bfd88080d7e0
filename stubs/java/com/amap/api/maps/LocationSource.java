/*
 * Stand-in for the AMap map SDK interface com.amap.api.maps.LocationSource: the app's source of
 * "my location" fixes for the map. The stand-in map (AMap) activates it when the location layer is
 * enabled and shows the fixes it is given.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
