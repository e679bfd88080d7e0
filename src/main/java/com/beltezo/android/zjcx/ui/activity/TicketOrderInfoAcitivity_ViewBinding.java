/*
 * Connects the order screen's view fields to its layout and releases them again. Each constructor
 * looks up seven views by id under the given root view (the window's decor view by default) and
 * writes them straight into the activity's fields; findRequiredViewAsType throws if a view is
 * missing or has another type. unbind clears those fields and may run only once.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.ui.view.BookingView;
import com.beltezo.android.zjcx.ui.view.TicketActionView;
import com.beltezo.android.zjcx.ui.view.TicketInfoView;

public class TicketOrderInfoAcitivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings are already gone.
   */
  private TicketOrderInfoAcitivity target;

  @UiThread
  public TicketOrderInfoAcitivity_ViewBinding(TicketOrderInfoAcitivity target) {
    // Uses the whole window as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketOrderInfoAcitivity_ViewBinding(TicketOrderInfoAcitivity target, View source) {
    this.target = target;

    target.ticketStatus = Utils.findRequiredViewAsType(source, R.id.ticket_status, "field 'ticketStatus'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.takeTicketRemind = Utils.findRequiredViewAsType(source, R.id.take_ticket_remind, "field 'takeTicketRemind'", TextView.class);
    target.ticketInfoView = Utils.findRequiredViewAsType(source, R.id.ticket_info_view, "field 'ticketInfoView'", TicketInfoView.class);
    target.ticketActionView = Utils.findRequiredViewAsType(source, R.id.ticket_action_view, "field 'ticketActionView'", TicketActionView.class);
    target.bookingTicketView = Utils.findRequiredViewAsType(source, R.id.booking_ticket_view, "field 'bookingTicketView'", BookingView.class);
    target.stubTakeTicket = Utils.findRequiredViewAsType(source, R.id.viewstub_take_ticket, "field 'stubTakeTicket'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketOrderInfoAcitivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketStatus = null;
    target.price = null;
    target.takeTicketRemind = null;
    target.ticketInfoView = null;
    target.ticketActionView = null;
    target.bookingTicketView = null;
    target.stubTakeTicket = null;
  }
}
