/*
 * Declares a callback for a JsonMessageResult and an error callback that takes a string.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonMessageResult;

public interface IMyMessageView {
    void onGetMessageList(JsonMessageResult message);

    void onGetMessageError(String error);
}
