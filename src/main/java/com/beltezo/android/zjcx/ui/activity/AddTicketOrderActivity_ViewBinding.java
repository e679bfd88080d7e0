/*
 * Connects AddTicketOrderActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id in the source view, casts it into the target's
 * field, and for five ids attaches a debouncing listener that forwards to target.onClick. The
 * views carrying those listeners are kept so unbind can detach them after nulling every bound
 * field. The binding is single use: once unbind has run, calling it again throws.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.ui.view.MyListView;

public class AddTicketOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat unbind is detected.
   */
  private AddTicketOrderActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View priceDetailBtnView;
  private View orderToPayBtnView;
  private View backToThatView;
  private View addPassengerBtnView;
  private View changePickUpTicketPeopleView;

  @UiThread
  public AddTicketOrderActivity_ViewBinding(AddTicketOrderActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTicketOrderActivity_ViewBinding(final AddTicketOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent. The description names the field and method so the error
    // message points at the failing binding.
    view = Utils.findRequiredView(source, R.id.price_detail_btn, "field 'priceDetailBtn' and method 'onClick'");
    target.priceDetailBtn = Utils.castView(view, R.id.price_detail_btn, "field 'priceDetailBtn'", TextView.class);
    priceDetailBtnView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_to_pay_btn, "field 'orderToPayBtn' and method 'onClick'");
    target.orderToPayBtn = Utils.castView(view, R.id.order_to_pay_btn, "field 'orderToPayBtn'", TextView.class);
    orderToPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_to_that, "field 'backToThat' and method 'onClick'");
    target.backToThat = Utils.castView(view, R.id.back_to_that, "field 'backToThat'", TextView.class);
    backToThatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.orderPriceDetail = Utils.findRequiredViewAsType(source, R.id.order_price_detail, "field 'orderPriceDetail'", RelativeLayout.class);
    target.pay_layout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'pay_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_passenger_btn, "field 'addPassengerBtn' and method 'onClick'");
    target.addPassengerBtn = Utils.castView(view, R.id.add_passenger_btn, "field 'addPassengerBtn'", TextView.class);
    addPassengerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contactPhone, "field 'contactPhone'", TextView.class);
    target.contact_passenger = Utils.findRequiredViewAsType(source, R.id.contact_passenger, "field 'contact_passenger'", RelativeLayout.class);
    target.order_end_city = Utils.findRequiredViewAsType(source, R.id.order_end_city, "field 'order_end_city'", TextView.class);
    target.order_start_city = Utils.findRequiredViewAsType(source, R.id.order_start_city, "field 'order_start_city'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.pick_up_ticket_passenger_id = Utils.findRequiredViewAsType(source, R.id.pick_up_ticket_passenger_id, "field 'pick_up_ticket_passenger_id'", TextView.class);
    target.pick_up_ticket_passenger_name = Utils.findRequiredViewAsType(source, R.id.pick_up_ticket_passenger_name, "field 'pick_up_ticket_passenger_name'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.add_passenger_list_view, "field 'listView'", MyListView.class);
    target.ticket_sheet = Utils.findRequiredViewAsType(source, R.id.ticket_sheet, "field 'ticket_sheet'", TextView.class);
    // This id has a click handler but no field, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.change_pick_up_ticket_people, "method 'onClick'");
    changePickUpTicketPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTicketOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partly finished unbind blocks a second
    // call.
    this.target = null;

    target.priceDetailBtn = null;
    target.orderToPayBtn = null;
    target.backToThat = null;
    target.orderPriceDetail = null;
    target.pay_layout = null;
    target.addPassengerBtn = null;
    target.contactPhone = null;
    target.contact_passenger = null;
    target.order_end_city = null;
    target.order_start_city = null;
    target.price = null;
    target.pick_up_ticket_passenger_id = null;
    target.pick_up_ticket_passenger_name = null;
    target.listView = null;
    target.ticket_sheet = null;

    // Each anonymous listener captures target, so detaching them stops these views from keeping
    // the activity reachable.
    priceDetailBtnView.setOnClickListener(null);
    priceDetailBtnView = null;
    orderToPayBtnView.setOnClickListener(null);
    orderToPayBtnView = null;
    backToThatView.setOnClickListener(null);
    backToThatView = null;
    addPassengerBtnView.setOnClickListener(null);
    addPassengerBtnView = null;
    changePickUpTicketPeopleView.setOnClickListener(null);
    changePickUpTicketPeopleView = null;
  }
}
