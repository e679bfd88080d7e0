/*
 * Declares two callbacks: one receives a message string to display, the other receives a uid
 * string.
 */
package com.beltezo.android.zjcx.ui.iview;

public interface IAddNewPassengerView {
    void showToast(String message);

    void onAddNewPassenger(String uid);
}
