/*
 * Declares a no-argument success callback and an error callback that takes a message string.
 */
package com.beltezo.android.zjcx.ui.iview;

public interface ICharterBusBookingView {
    void bookingSuccess();

    void bookingError(String message);
}
