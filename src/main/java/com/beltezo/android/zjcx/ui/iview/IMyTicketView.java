/*
 * Declares a JsonMyTicketModel result callback and an error callback that takes a message string.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonMyTicketModel;

public interface IMyTicketView {
    void onMyTicket(JsonMyTicketModel model);
    void onMyTicketError(String message);
}
