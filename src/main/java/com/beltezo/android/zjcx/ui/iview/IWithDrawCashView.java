/*
 * Declares a JsonPassengerTransferOrderListModel list callback and a startDraw callback that takes
 * a JsonBaseModel, each paired with an error callback that takes a message string.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerTransferOrderListModel;

public interface IWithDrawCashView {
    void getWithdrawListSuccess(JsonPassengerTransferOrderListModel withDrawResult);

    void getWithdrawListError(String message);

    void startDraw(JsonBaseModel model);

    void drawError(String message);
}
