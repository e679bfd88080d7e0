/*
 * Declares a success callback that takes a list of CommonPassenger and an error callback that
 * takes a message string.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.CommonPassenger;

import java.util.List;

public interface IAddPassengerView {
    void onGetPassenger(List<CommonPassenger> passengers);

    void onGetPassengerError(String message);
}
