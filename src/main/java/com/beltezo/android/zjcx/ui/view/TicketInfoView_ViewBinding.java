/*
 * Assigns TicketInfoView's five TextView fields by id from the view tree, and nulls them again on
 * unbind. Each lookup throws if its id is missing or the view is not a TextView, so the layout
 * must contain all five. Both constructors must run on the UI thread.
 */
package com.beltezo.android.zjcx.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class TicketInfoView_ViewBinding implements Unbinder {
  private TicketInfoView target;

  @UiThread
  public TicketInfoView_ViewBinding(TicketInfoView target) {
    // With one argument, the target view is searched as its own root.
    this(target, target);
  }

  @UiThread
  public TicketInfoView_ViewBinding(TicketInfoView target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when a lookup fails.
    target.fromToCity = Utils.findRequiredViewAsType(source, R.id.from_to_city, "field 'fromToCity'", TextView.class);
    target.ticketDate = Utils.findRequiredViewAsType(source, R.id.ticket_date, "field 'ticketDate'", TextView.class);
    target.ticketNumber = Utils.findRequiredViewAsType(source, R.id.ticket_number, "field 'ticketNumber'", TextView.class);
    target.fromStation = Utils.findRequiredViewAsType(source, R.id.from_station, "field 'fromStation'", TextView.class);
    target.toStation = Utils.findRequiredViewAsType(source, R.id.to_station, "field 'toStation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketInfoView target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the binding from pointing at views that have been detached.
    target.fromToCity = null;
    target.ticketDate = null;
    target.ticketNumber = null;
    target.fromStation = null;
    target.toStation = null;
  }
}
