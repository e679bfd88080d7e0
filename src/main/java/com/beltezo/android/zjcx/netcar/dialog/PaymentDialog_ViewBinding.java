/*
 * Connects the payment dialog's annotated view fields to views under a given root and releases
 * them again. Each field is looked up by id and cast to its declared type; a missing or mistyped
 * view makes the lookup throw, with the quoted field description used in the message. unbind
 * clears the link and every field, and may run only once per binding.
 */
package com.beltezo.android.zjcx.netcar.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class PaymentDialog_ViewBinding implements Unbinder {
  private PaymentDialog target;

  @UiThread
  public PaymentDialog_ViewBinding(PaymentDialog target) {
    // Binds against the window's decor view, which holds the dialog's views only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentDialog_ViewBinding(PaymentDialog target, View source) {
    this.target = target;

    // Direct assignment requires these fields to be non-private in PaymentDialog; both classes
    // share a package.
    target.driverNameTv = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverNameTv'", TextView.class);
    target.payOrderPrice = Utils.findRequiredViewAsType(source, R.id.pay_order_price, "field 'payOrderPrice'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", TextView.class);
    target.alipayLayout = Utils.findRequiredViewAsType(source, R.id.alipayLayout, "field 'alipayLayout'", RelativeLayout.class);
    target.wechatPay = Utils.findRequiredViewAsType(source, R.id.wechatPay, "field 'wechatPay'", TextView.class);
    target.wechatLayout = Utils.findRequiredViewAsType(source, R.id.wechatLayout, "field 'wechatLayout'", RelativeLayout.class);
    target.walletImage = Utils.findRequiredViewAsType(source, R.id.walletImage, "field 'walletImage'", ImageView.class);
    target.walletPay = Utils.findRequiredViewAsType(source, R.id.walletPay, "field 'walletPay'", TextView.class);
    target.walletLayout = Utils.findRequiredViewAsType(source, R.id.walletLayout, "field 'walletLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDialog target = this.target;
    // A second unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views, so later use of them through
    // these fields throws a NullPointerException.
    target.driverNameTv = null;
    target.payOrderPrice = null;
    target.submitBtn = null;
    target.alipay = null;
    target.alipayLayout = null;
    target.wechatPay = null;
    target.wechatLayout = null;
    target.walletImage = null;
    target.walletPay = null;
    target.walletLayout = null;
  }
}
