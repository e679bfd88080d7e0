/*
 * Declares two result and error pairs, one delivering a JsonTravelLineModel and the other a
 * JsonPassengerTourismModel, and each error variant takes a message string.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonPassengerTourismModel;
import com.beltezo.android.zjcx.model.receive.JsonTravelLineModel;

public interface ITravelLineView {
    void onTravelLine(JsonTravelLineModel result);

    void onTraveError(String message);

    void onTourismInfo(JsonPassengerTourismModel result);

    void onTourismError(String message);
}
