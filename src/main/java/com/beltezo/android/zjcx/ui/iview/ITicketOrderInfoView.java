/*
 * Declares five result and error callback pairs: a JsonTicketDetailModel, a no-argument cancel
 * success, a JsonRefundCheckResult, a JsonGetDateResult and a JsonRefundResult, and each error
 * variant takes a message string.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonGetDateResult;
import com.beltezo.android.zjcx.model.receive.JsonRefundCheckResult;
import com.beltezo.android.zjcx.model.receive.JsonRefundResult;
import com.beltezo.android.zjcx.model.receive.JsonTicketDetailModel;

public interface ITicketOrderInfoView {
    void onOrderDetailResult(JsonTicketDetailModel ticketDetailModel);

    void onTicketInfoError(String message);

    void orderCancelSuccess();

    void orderCancelError(String message);

    /**
     * The refund check and the refund itself report on separate callbacks, each with its own error
     * variant.
     */
    void onRefundCheck(JsonRefundCheckResult result);

    void onRefundCheckError(String message);

    void onGetDate(JsonGetDateResult result);

    void onGetDateError(String message);

    void onRefund(JsonRefundResult result);

    void onRefundError(String message);
}
