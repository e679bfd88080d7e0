/*
 * Declares callbacks for a JsonPassengerMyWalletRechargeResult, for a no-argument error, and for
 * each of the two unified-order result types, plus showLoading with a message.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletRechargeResult;
import com.beltezo.android.zjcx.model.receive.JsonWxpayUnifiedOrderResult;

public interface IChargePayView {
    void onSuccess(JsonPassengerMyWalletRechargeResult result);

    /**
     * Takes no argument, so an implementer gets no reason for the failure to show.
     */
    void onError();

    void onWxPayResult(JsonWxpayUnifiedOrderResult result);

    void onAliPayResult(JsonAlipayUnifiedOrderResult result);

    void showLoading(String message);
}
