/*
 * Attaches RefundSuccessActivity's text views and button clicks as a ButterKnife Unbinder, and
 * detaches them again. The one-argument constructor uses the window's decor view as the root to
 * search. findRequiredView calls fail if a view is missing or has the wrong type. Both buttons
 * route to onViewClicked through a DebouncingOnClickListener, which drops rapid repeat clicks. The
 * two clicked views are kept in fields so unbind can remove their listeners.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class RefundSuccessActivity_ViewBinding implements Unbinder {
  private RefundSuccessActivity target;

  /**
   * These hold the back-to-home and my-ticket views only so unbind can clear their listeners.
   */
  private View view2131755486;
  private View view2131755487;

  @UiThread
  public RefundSuccessActivity_ViewBinding(RefundSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundSuccessActivity_ViewBinding(final RefundSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.refundOrderId = Utils.findRequiredViewAsType(source, R.id.refund_order_id, "field 'refundOrderId'", TextView.class);
    target.refundOrderSchemId = Utils.findRequiredViewAsType(source, R.id.refund_order_schem_id, "field 'refundOrderSchemId'", TextView.class);
    target.startEndStation = Utils.findRequiredViewAsType(source, R.id.start_end_station, "field 'startEndStation'", TextView.class);
    target.sumMoney = Utils.findRequiredViewAsType(source, R.id.sum_money, "field 'sumMoney'", TextView.class);
    target.refundPrice = Utils.findRequiredViewAsType(source, R.id.refund_price, "field 'refundPrice'", TextView.class);
    target.refundDate = Utils.findRequiredViewAsType(source, R.id.refund_date, "field 'refundDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_index, "method 'onViewClicked'");
    view2131755486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ticket, "method 'onViewClicked'");
    view2131755487 = view;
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
    RefundSuccessActivity target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are set to null so it no longer holds the views after unbinding.
    target.refundOrderId = null;
    target.refundOrderSchemId = null;
    target.startEndStation = null;
    target.sumMoney = null;
    target.refundPrice = null;
    target.refundDate = null;

    view2131755486.setOnClickListener(null);
    view2131755486 = null;
    view2131755487.setOnClickListener(null);
    view2131755487 = null;
  }
}
