/*
 * Callback that hands a listener a changed location value as an int.
 */
package com.beltezo.android.zjcx.ui.view.horizontalrouteview;

public interface MyLocationChangeICallBack {
    void chooseLocationChange(int myLocationChange);
}
