/*
 * Binds the step-1 screen's password field and next button from a root view and sends the button's
 * clicks to the no-argument onClick. unbind detaches the listener and nulls both fields. Calling
 * unbind a second time throws IllegalStateException.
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
import com.beltezo.android.zjcx.ui.view.PwdEditText;

public class SettingPayPasswordStep1Activity_ViewBinding implements Unbinder {
  private SettingPayPasswordStep1Activity target;

  private View view2131755545;

  @UiThread
  public SettingPayPasswordStep1Activity_ViewBinding(
      SettingPayPasswordStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPasswordStep1Activity_ViewBinding(
      final SettingPayPasswordStep1Activity target, View source) {
    this.target = target;

    View view;
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", PwdEditText.class);
    view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'onClick'");
    target.nextStepBtn = Utils.castView(view, R.id.next_step_btn, "field 'nextStepBtn'", TextView.class);
    view2131755545 = view;
    // Clicks are debounced, so a rapid double tap starts step 2 only once.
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
    SettingPayPasswordStep1Activity target = this.target;
    // target is cleared on the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdEt = null;
    target.nextStepBtn = null;

    view2131755545.setOnClickListener(null);
    view2131755545 = null;
  }
}
