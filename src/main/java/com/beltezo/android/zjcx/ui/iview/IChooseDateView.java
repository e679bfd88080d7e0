/*
 * Declares a callback for a JsonGetDateResult and an error callback that takes a message string.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonGetDateResult;

public interface IChooseDateView {
    void onGetDate(JsonGetDateResult result);

    void onGetDateError(String message);
}
