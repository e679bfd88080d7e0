/*
 * Connects ChargePayActivity's views, click handler and four drawables to the inflated layout, and
 * undoes the view links in unbind. The constructor finds each view by id and stores it in the
 * activity. The pay button and the two channel rows each get a listener that forwards to
 * onViewClick and are kept here for unbinding. The drawables are loaded from the root view's
 * context, so they are ready before the activity's initView sets their bounds.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class ChargePayActivity_ViewBinding implements Unbinder {
  private ChargePayActivity target;

  private View view2131755294;

  private View view2131755292;

  private View view2131755291;

  @UiThread
  public ChargePayActivity_ViewBinding(ChargePayActivity target) {
    // The decor view is searched, so setContentView must run first. A missing required id makes
    // the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargePayActivity_ViewBinding(final ChargePayActivity target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.charge_amount_gridview, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.payBtn, "field 'payBtn' and method 'onViewClick'");
    target.payBtn = Utils.castView(view, R.id.payBtn, "field 'payBtn'", Button.class);
    // Held only so unbind can detach this view's listener.
    view2131755294 = view;
    // All three listeners forward to the same onViewClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aliPay, "field 'aliPay' and method 'onViewClick'");
    target.aliPay = Utils.castView(view, R.id.aliPay, "field 'aliPay'", TextView.class);
    view2131755292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxPay, "field 'wxPay' and method 'onViewClick'");
    target.wxPay = Utils.castView(view, R.id.wxPay, "field 'wxPay'", TextView.class);
    view2131755291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // A fresh Drawable is fetched for each field through ContextCompat.
    Context context = source.getContext();
    target.aliLogo = ContextCompat.getDrawable(context, R.drawable.ali);
    target.wxLogo = ContextCompat.getDrawable(context, R.drawable.wechat);
    target.checked = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_checked);
    target.uncheck = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_uncheck);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargePayActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views and listeners are cleared here; the four drawable fields keep their values.
    target.gridView = null;
    target.payBtn = null;
    target.aliPay = null;
    target.wxPay = null;

    // Removing the listeners ends the views' references to the activity through the forwarding
    // callbacks.
    view2131755294.setOnClickListener(null);
    view2131755294 = null;
    view2131755292.setOnClickListener(null);
    view2131755292 = null;
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
  }
}
