/*
 * Declares a success callback that takes a JsonPassengerMyWalletDeatilResult and an error callback
 * that takes no message.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletDeatilResult;

public interface IChargeHistoryView {
    void onSuccess(JsonPassengerMyWalletDeatilResult result);

    void onError();
}
