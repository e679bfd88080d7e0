/*
 * Declares two result and error pairs, one delivering a JsonPassengerMyWalletResult and the other
 * a JsonMyDrawCashResult, and each error variant takes a string.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonMyDrawCashResult;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletResult;

public interface IMyWalletView {
    void onSuccess(JsonPassengerMyWalletResult result);

    void onError(String e);

    void getMoneySum(JsonMyDrawCashResult result);

    /**
     * Error counterpart of getMoneySum, kept apart from onError.
     */
    void getMoneySumErro(String e);
}
