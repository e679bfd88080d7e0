/*
 * Connects CommomRiderActivity's views after setContentView. The constructor finds add_passenger
 * as a RelativeLayout with a click handler that forwards to target.onClick, and passenger_list as
 * a RecyclerView. unbind releases both.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class CommomRiderActivity_ViewBinding implements Unbinder {
  private CommomRiderActivity target;

  private View addPassengerView;

  @UiThread
  public CommomRiderActivity_ViewBinding(CommomRiderActivity target) {
    // With no source view given, the window's decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommomRiderActivity_ViewBinding(final CommomRiderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_passenger, "field 'addPassenger' and method 'onClick'");
    target.addPassenger = Utils.castView(view, R.id.add_passenger, "field 'addPassenger'", RelativeLayout.class);
    addPassengerView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after the one before, so a
    // double tap starts the add screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.passenger_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommomRiderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPassenger = null;
    target.mRecyclerView = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    addPassengerView.setOnClickListener(null);
    addPassengerView = null;
  }
}
