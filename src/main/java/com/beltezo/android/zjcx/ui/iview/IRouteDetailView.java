/*
 * Declares faviteRoute and unFaviteRoute, and each receives a boolean flag.
 */
package com.beltezo.android.zjcx.ui.iview;

public interface IRouteDetailView {
    void faviteRoute(boolean flag);

    void unFaviteRoute(boolean flag);
}
