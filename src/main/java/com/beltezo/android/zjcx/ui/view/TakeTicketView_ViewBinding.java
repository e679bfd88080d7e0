/*
 * Assigns TakeTicketView's four TextView fields by id from the view tree, and nulls them on
 * unbind. Each lookup throws if its id is missing or the view is not a TextView. The constructors
 * must run on the UI thread.
 */
package com.beltezo.android.zjcx.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class TakeTicketView_ViewBinding implements Unbinder {
  private TakeTicketView target;

  @UiThread
  public TakeTicketView_ViewBinding(TakeTicketView target) {
    // The target view serves as its own search root.
    this(target, target);
  }

  @UiThread
  public TakeTicketView_ViewBinding(TakeTicketView target, View source) {
    this.target = target;

    // The string argument names the field in the error that is thrown when the lookup fails.
    target.ticketCode = Utils.findRequiredViewAsType(source, R.id.ticket_code, "field 'ticketCode'", TextView.class);
    target.ticketPassword = Utils.findRequiredViewAsType(source, R.id.ticket_password, "field 'ticketPassword'", TextView.class);
    target.seatNum = Utils.findRequiredViewAsType(source, R.id.seat_num, "field 'seatNum'", TextView.class);
    target.checkGate = Utils.findRequiredViewAsType(source, R.id.check_gate, "field 'checkGate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeTicketView target = this.target;
    // Clearing target first makes any later unbind call fail instead of running silently a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketCode = null;
    target.ticketPassword = null;
    target.seatNum = null;
    target.checkGate = null;
  }
}
