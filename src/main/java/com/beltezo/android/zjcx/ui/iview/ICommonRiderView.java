/*
 * Declares two success and error pairs: one delivers a list of CommonPassenger, the other reports
 * a no-argument success, and each error variant takes a message string.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.CommonPassenger;

import java.util.List;

public interface ICommonRiderView {
    void onRiderList(List<CommonPassenger> list);

    void onRiderListError(String message);

    void onDelPassengerSuccess();

    void onDelPassengerError(String message);
}
