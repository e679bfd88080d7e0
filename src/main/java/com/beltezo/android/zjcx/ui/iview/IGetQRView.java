/*
 * Declares a success callback that takes a JsonMyQRCodeResult and an error callback that takes a
 * message.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonMyQRCodeResult;

public interface IGetQRView {
    void onSuccess(JsonMyQRCodeResult qr);

    void onError(String message);
}
