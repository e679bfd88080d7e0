package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

/**
 * Fills WalletDetailActivity's 4 bound fields; unbind() undoes it.
 */
public class WalletDetailActivity_ViewBinding implements Unbinder {
  private WalletDetailActivity target;

  @UiThread
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_wallet, "field 'radioGroup'", RadioGroup.class);
    target.radioBtnConsumer = Utils.findRequiredViewAsType(source, R.id.radio_btn_consumer, "field 'radioBtnConsumer'", RadioButton.class);
    target.radioBtnChargeWithdraw = Utils.findRequiredViewAsType(source, R.id.radio_btn_charge_withdraw, "field 'radioBtnChargeWithdraw'", RadioButton.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDetailActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.radioBtnConsumer = null;
    target.radioBtnChargeWithdraw = null;
    target.viewpager = null;
  }
}
