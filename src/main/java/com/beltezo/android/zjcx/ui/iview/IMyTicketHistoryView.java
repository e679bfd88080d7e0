/*
 * Declares a callback for a JsonMyTicketModel result and one for an error message.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonMyTicketModel;

public interface IMyTicketHistoryView {
    void onTicketError(String message);

    void onMyTicket(JsonMyTicketModel result);
}
