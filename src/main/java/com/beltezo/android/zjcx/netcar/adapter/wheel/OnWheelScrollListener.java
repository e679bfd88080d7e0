/*
 * Callback pair signalling when a wheel's scrolling starts and finishes.
 */
package com.beltezo.android.zjcx.netcar.adapter.wheel;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
