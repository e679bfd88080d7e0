/*
 * Declares a JsonPassengerMyWalletResult callback with a failure string, a
 * JsonPassengerMyWalletPayModel callback with its own failure string, a callback for each of the
 * two unified-order result types, and showLoading with a message.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletPayModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletResult;
import com.beltezo.android.zjcx.model.receive.JsonWxpayUnifiedOrderResult;

public interface IMethodOfPaymentView {
    void getMyWalletBalanceSuccess(JsonPassengerMyWalletResult jsonPassengerMyWalletResult);

    void getFailedError(String s);

    void onMyWalletPayResult(JsonPassengerMyWalletPayModel result);

    /**
     * Kept apart from getFailedError, so an implementer can tell a failed wallet payment from a
     * failed balance fetch.
     */
    void payFailedError(String s);

    void onWxPayResult(JsonWxpayUnifiedOrderResult result);

    void onAliPayResult(JsonAlipayUnifiedOrderResult result);

    void showLoading(String message);
}
