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

/**
 * Fills MyWalletActivity's 3 bound fields and routes clicks to onClick; unbind() undoes both.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View myMoneyChargeView;

  private View refundView;

  private View qrPayView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.myMoney = Utils.findRequiredViewAsType(source, R.id.myMoney, "field 'myMoney'", TextView.class);
    target.withdrawingText = Utils.findRequiredViewAsType(source, R.id.withdrawing_text, "field 'withdrawingText'", TextView.class);
    target.showDealLayout = Utils.findRequiredViewAsType(source, R.id.showDealLayout, "field 'showDealLayout'", LinearLayout.class);
    // From here on no field is bound; the view is kept only to detach its listener on unbind.
    view = Utils.findRequiredView(source, R.id.myMoneyCharge, "method 'onClick'");
    myMoneyChargeView = view;
    // Debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund, "method 'onClick'");
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_pay, "method 'onClick'");
    qrPayView = view;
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
    MyWalletActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myMoney = null;
    target.withdrawingText = null;
    target.showDealLayout = null;

    // Detaching the listeners drops their references to the activity.
    myMoneyChargeView.setOnClickListener(null);
    myMoneyChargeView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    qrPayView.setOnClickListener(null);
    qrPayView = null;
  }
}
