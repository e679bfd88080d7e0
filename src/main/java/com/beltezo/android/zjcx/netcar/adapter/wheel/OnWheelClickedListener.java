/*
 * Callback reporting which item index was clicked on a wheel.
 */
package com.beltezo.android.zjcx.netcar.adapter.wheel;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
