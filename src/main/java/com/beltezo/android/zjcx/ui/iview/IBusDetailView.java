/*
 * Declares a result callback that takes a JsonCharterBusDetailResult, an error callback that takes
 * a message, and a getContext accessor that returns an Android Context.
 */
package com.beltezo.android.zjcx.ui.iview;

import android.content.Context;

import com.beltezo.android.zjcx.model.receive.JsonCharterBusDetailResult;

public interface IBusDetailView {
    void onBusDetail(JsonCharterBusDetailResult result);

    void onBusDetailError(String message);

    Context getContext();
}
