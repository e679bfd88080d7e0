/*
 * Callback receiving a wheel together with its old and new values.
 */
package com.beltezo.android.zjcx.netcar.adapter.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
