/*
 * Connects WithDrawCashActivity to its layout. The constructor looks up five views by id into the
 * activity's fields. It also puts debounced click listeners on the cash and confirm buttons that
 * forward to onClick, without storing those buttons in the activity. unbind undoes this once and
 * throws if called again.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.ui.view.MyListView;

public class WithDrawCashActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private WithDrawCashActivity target;

  /**
   * The two button views are kept only so unbind can remove their listeners.
   */
  private View btnCashNowView;
  private View btnCashKnowView;

  @UiThread
  public WithDrawCashActivity_ViewBinding(WithDrawCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawCashActivity_ViewBinding(final WithDrawCashActivity target, View source) {
    this.target = target;

    View view;
    target.ll_success_bg = Utils.findRequiredViewAsType(source, R.id.ll_success_bg, "field 'll_success_bg'", LinearLayout.class);
    target.bg_cash_all = Utils.findRequiredViewAsType(source, R.id.bg_cash_all, "field 'bg_cash_all'", LinearLayout.class);
    target.tvCashCount = Utils.findRequiredViewAsType(source, R.id.tv_cash_count, "field 'tvCashCount'", TextView.class);
    target.draw_where_tip = Utils.findRequiredViewAsType(source, R.id.draw_where_tip, "field 'draw_where_tip'", TextView.class);
    target.drawDetailListView = Utils.findRequiredViewAsType(source, R.id.layout_draw_detail_lv, "field 'drawDetailListView'", MyListView.class);
    // Only the listener is bound for this button; the activity gets no field for it, and the view
    // is still required to exist.
    view = Utils.findRequiredView(source, R.id.btn_cash_now, "method 'onClick'");
    btnCashNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash_know, "method 'onClick'");
    btnCashKnowView = view;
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
    WithDrawCashActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_success_bg = null;
    target.bg_cash_all = null;
    target.tvCashCount = null;
    target.draw_where_tip = null;
    target.drawDetailListView = null;

    // Removing the listeners drops their hold on the activity.
    btnCashNowView.setOnClickListener(null);
    btnCashNowView = null;
    btnCashKnowView.setOnClickListener(null);
    btnCashKnowView = null;
  }
}
