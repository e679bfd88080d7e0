/*
 * Declares a callback for a JsonPassengerCBBusIndexModel result and one for an error string.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonPassengerCBBusIndexModel;

public interface ICarRentalView {
    void onGetBus(JsonPassengerCBBusIndexModel result);

    void onGetBusError(String error);
}
