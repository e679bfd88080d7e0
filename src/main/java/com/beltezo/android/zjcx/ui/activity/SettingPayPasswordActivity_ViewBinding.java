/*
 * Binds SettingPayPasswordActivity's four views from a root view, sends both buttons' clicks to
 * its onClick, and clears them again in unbind. The single-argument constructor uses the window's
 * decor view as that root. A missing view, or one of the wrong type, makes the findRequired calls
 * throw, with the quoted description in the message.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class SettingPayPasswordActivity_ViewBinding implements Unbinder {
  private SettingPayPasswordActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131755542;

  private View view2131755543;

  @UiThread
  public SettingPayPasswordActivity_ViewBinding(SettingPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPasswordActivity_ViewBinding(final SettingPayPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
    target.phoneVerifyEt = Utils.findRequiredViewAsType(source, R.id.phone_verify_et, "field 'phoneVerifyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_verify_code_btn, "field 'sendVerifyCodeBtn' and method 'onClick'");
    target.sendVerifyCodeBtn = Utils.castView(view, R.id.send_verify_code_btn, "field 'sendVerifyCodeBtn'", TextView.class);
    view2131755542 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verifyAccountBtn, "field 'verifyAccountBtn' and method 'onClick'");
    target.verifyAccountBtn = Utils.castView(view, R.id.verifyAccountBtn, "field 'verifyAccountBtn'", TextView.class);
    view2131755543 = view;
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
    SettingPayPasswordActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberEt = null;
    target.phoneVerifyEt = null;
    target.sendVerifyCodeBtn = null;
    target.verifyAccountBtn = null;

    // Detaching the listeners stops them from calling into an activity whose fields have just been
    // set to null.
    view2131755542.setOnClickListener(null);
    view2131755542 = null;
    view2131755543.setOnClickListener(null);
    view2131755543 = null;
  }
}
