package com.beltezo.android.zjcx.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

/**
 * Fills TicketActionView's 3 bound fields and routes clicks to onViewClicked; unbind() undoes both.
 */
public class TicketActionView_ViewBinding implements Unbinder {
  private TicketActionView target;

  private View reBuyView;

  private View refundView;

  private View cancelView;

  private View goOnPayView;

  @UiThread
  public TicketActionView_ViewBinding(TicketActionView target) {
    // The view itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public TicketActionView_ViewBinding(final TicketActionView target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    view = Utils.findRequiredView(source, R.id.re_buy, "field 'reBuy' and method 'onViewClicked'");
    target.reBuy = Utils.castView(view, R.id.re_buy, "field 'reBuy'", TextView.class);
    reBuyView = view;
    // Debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund, "field 'refund' and method 'onViewClicked'");
    target.refund = Utils.castView(view, R.id.refund, "field 'refund'", TextView.class);
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notPayActionLayout = Utils.findRequiredViewAsType(source, R.id.not_pay_action_layout, "field 'notPayActionLayout'", LinearLayout.class);
    // From here on no field is bound; the view is kept only to detach its listener on unbind.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_on_pay, "method 'onViewClicked'");
    goOnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketActionView target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBuy = null;
    target.refund = null;
    target.notPayActionLayout = null;

    // Detaching the listeners drops their references to the view.
    reBuyView.setOnClickListener(null);
    reBuyView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    goOnPayView.setOnClickListener(null);
    goOnPayView = null;
  }
}
