/*
 * Declares a success callback that takes a JsonOrderGenerateModel, a failure callback that takes a
 * message string, and an accessor that returns an Android Context.
 */
package com.beltezo.android.zjcx.ui.iview;

import android.content.Context;

import com.beltezo.android.zjcx.model.receive.JsonOrderGenerateModel;

public interface IBusOrderGenerateView {
    void onBusOrderGenerate(JsonOrderGenerateModel result);

    void onBusOrderGenerateFailue(String message);

    Context getContext();
}
