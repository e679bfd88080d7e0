/*
 * Declares a JsonRefundResult callback and an error callback that takes a message.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonRefundResult;

public interface IRefundView {
    void onRefund(JsonRefundResult result);

    void onRefundError(String message);
}
