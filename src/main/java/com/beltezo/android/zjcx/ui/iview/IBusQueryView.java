/*
 * Declares one callback for a JsonBusQueryModel result and one for a failure message string.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonBusQueryModel;

public interface IBusQueryView {
    void onBusQuery(JsonBusQueryModel result);

    void onBusQueryFailue(String message);
}
