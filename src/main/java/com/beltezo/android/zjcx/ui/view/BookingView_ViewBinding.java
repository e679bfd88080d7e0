package com.beltezo.android.zjcx.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

/**
 * Fills BookingView's 4 bound fields; unbind() undoes it.
 */
public class BookingView_ViewBinding implements Unbinder {
  private BookingView target;

  @UiThread
  public BookingView_ViewBinding(BookingView target) {
    // The view itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public BookingView_ViewBinding(BookingView target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.pickUpPeople = Utils.findRequiredViewAsType(source, R.id.pick_up_people, "field 'pickUpPeople'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.passengerInfo = Utils.findRequiredViewAsType(source, R.id.passenger_info, "field 'passengerInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingView target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickUpPeople = null;
    target.phone = null;
    target.orderNumber = null;
    target.passengerInfo = null;
  }
}
