/*
 * Wires NetCarWalletPayActivity's views. The constructor finds payPrice, priceDetail and
 * walletPayBtn by id in the source view, failing if any is missing or of the wrong type. It also
 * attaches a debouncing click listener that calls target.onClick. unbind clears those fields and
 * the listener, and a second call throws.
 */
package com.beltezo.android.zjcx.netcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class NetCarWalletPayActivity_ViewBinding implements Unbinder {
  private NetCarWalletPayActivity target;

  private View view2131755399;

  @UiThread
  public NetCarWalletPayActivity_ViewBinding(NetCarWalletPayActivity target) {
    // The one-argument form searches the window's decor view, so it needs the content view to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetCarWalletPayActivity_ViewBinding(final NetCarWalletPayActivity target, View source) {
    this.target = target;

    View view;
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    target.priceDetail = Utils.findRequiredViewAsType(source, R.id.price_detail, "field 'priceDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_pay_btn, "field 'walletPayBtn' and method 'onClick'");
    target.walletPayBtn = Utils.castView(view, R.id.wallet_pay_btn, "field 'walletPayBtn'", TextView.class);
    // Kept so that unbind can remove the click listener from the same view.
    view2131755399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetCarWalletPayActivity target = this.target;
    // target also serves as the bound flag, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payPrice = null;
    target.priceDetail = null;
    target.walletPayBtn = null;

    view2131755399.setOnClickListener(null);
    view2131755399 = null;
  }
}
