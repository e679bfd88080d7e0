/*
 * Connects the payment screen's layout to MethodOfPaymentActivity. The constructor looks up each
 * required view under a source root and stores it in the activity's fields. It also attaches
 * listeners that forward clicks and check changes to the activity's onViewClicked, onPayTypeClick
 * and onCheckedChanged methods. Each view that gets a listener is also kept in a field of this
 * object, so unbind can detach that listener later. unbind clears the activity's view fields and
 * each listener set here, and can succeed only once per binding.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class MethodOfPaymentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MethodOfPaymentActivity target;

  /**
   * This field and the seven like it each hold a view that received a listener, kept only so
   * unbind can remove that listener; views that only fill an activity field are not stored here.
   */
  private View view2131755402;

  private View view2131755391;

  private View view2131755394;

  private View view2131755397;

  private View view2131755401;

  private View view2131755403;

  private View view2131755392;

  private View view2131755395;

  @UiThread
  public MethodOfPaymentActivity_ViewBinding(MethodOfPaymentActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must exist
    // somewhere in the activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MethodOfPaymentActivity_ViewBinding(final MethodOfPaymentActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type; the
    // quoted string names the field in that error message.
    target.fromTo = Utils.findRequiredViewAsType(source, R.id.from_to, "field 'fromTo'", TextView.class);
    target.startOffInfomation = Utils.findRequiredViewAsType(source, R.id.start_off_infomation, "field 'startOffInfomation'", TextView.class);
    // The lookup is split into findRequiredView and castView so the same raw view can both fill
    // the field and take a listener; the description names both the field and the method for the
    // error text.
    view = Utils.findRequiredView(source, R.id.show_details_btn, "field 'showDetailsBtn' and method 'onViewClicked'");
    target.showDetailsBtn = Utils.castView(view, R.id.show_details_btn, "field 'showDetailsBtn'", TextView.class);
    view2131755391 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passengerLayout = Utils.findRequiredViewAsType(source, R.id.show_details_list, "field 'passengerLayout'", LinearLayout.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.details_layout, "field 'detailLayout'", LinearLayout.class);
    // The three payment checkboxes share one handler, and each passes its own CompoundButton, so
    // target.onCheckedChanged has to tell them apart by the button it receives.
    view = Utils.findRequiredView(source, R.id.checkbox_wechat_pay, "field 'checkboxWechatPay' and method 'onCheckedChanged'");
    target.checkboxWechatPay = Utils.castView(view, R.id.checkbox_wechat_pay, "field 'checkboxWechatPay'", CheckBox.class);
    view2131755394 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.aliPayBtn = Utils.findRequiredViewAsType(source, R.id.ali_pay_btn, "field 'aliPayBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_ali_pay, "field 'checkboxAliPay' and method 'onCheckedChanged'");
    target.checkboxAliPay = Utils.castView(view, R.id.checkbox_ali_pay, "field 'checkboxAliPay'", CheckBox.class);
    view2131755397 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.detailsPickUpName = Utils.findRequiredViewAsType(source, R.id.details_pick_up_name, "field 'detailsPickUpName'", TextView.class);
    target.detailsPickUpId = Utils.findRequiredViewAsType(source, R.id.details_pick_up_id, "field 'detailsPickUpId'", TextView.class);
    target.detailsPassengerPhone = Utils.findRequiredViewAsType(source, R.id.details_passenger_phone, "field 'detailsPassengerPhone'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.walletPayBtn = Utils.findRequiredViewAsType(source, R.id.wallet_pay_btn, "field 'walletPayBtn'", TextView.class);
    target.notSufficientFunds = Utils.findRequiredViewAsType(source, R.id.not_sufficient_funds, "field 'notSufficientFunds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_wallet_pay, "field 'checkboxWalletPay' and method 'onCheckedChanged'");
    target.checkboxWalletPay = Utils.castView(view, R.id.checkbox_wallet_pay, "field 'checkboxWalletPay'", CheckBox.class);
    view2131755401 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // This view and the next have no activity field; they are looked up only to route clicks, so
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.buy_ticket_rule, "method 'onViewClicked'");
    view2131755402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_button, "method 'onViewClicked'");
    view2131755403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both pay-type layouts forward to onPayTypeClick, which receives the tapped layout view to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.wx_pay_layout, "method 'onPayTypeClick'");
    view2131755392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_pay_layout, "method 'onPayTypeClick'");
    view2131755395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayTypeClick(p0);
      }
    });

    // The drawables are loaded through the source view's context, so binding against another root
    // uses that root's resources; unbind does not clear these two fields.
    Context context = source.getContext();
    target.closeDrawble = ContextCompat.getDrawable(context, R.drawable.ic_close);
    target.openDrawble = ContextCompat.getDrawable(context, R.drawable.ic_open);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodOfPaymentActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views, so code that reads them
    // after unbind gets null.
    target.fromTo = null;
    target.startOffInfomation = null;
    target.showDetailsBtn = null;
    target.passengerLayout = null;
    target.detailLayout = null;
    target.checkboxWechatPay = null;
    target.aliPayBtn = null;
    target.checkboxAliPay = null;
    target.detailsPickUpName = null;
    target.detailsPickUpId = null;
    target.detailsPassengerPhone = null;
    target.totalPrice = null;
    target.walletPayBtn = null;
    target.notSufficientFunds = null;
    target.checkboxWalletPay = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable from its view.
    view2131755391.setOnClickListener(null);
    view2131755391 = null;
    ((CompoundButton) view2131755394).setOnCheckedChangeListener(null);
    view2131755394 = null;
    ((CompoundButton) view2131755397).setOnCheckedChangeListener(null);
    view2131755397 = null;
    ((CompoundButton) view2131755401).setOnCheckedChangeListener(null);
    view2131755401 = null;
    view2131755402.setOnClickListener(null);
    view2131755402 = null;
    view2131755403.setOnClickListener(null);
    view2131755403 = null;
    view2131755392.setOnClickListener(null);
    view2131755392 = null;
    view2131755395.setOnClickListener(null);
    view2131755395 = null;
  }
}
