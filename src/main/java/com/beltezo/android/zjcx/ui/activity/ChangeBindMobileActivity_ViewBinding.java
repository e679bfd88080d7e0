/*
 * Connects ChangeBindMobileActivity's view fields and its onClick handler to the inflated layout,
 * and undoes that link in unbind. The constructor finds each view by id, casts it to the field's
 * type and stores it in the activity. The two clickable views also get a listener that forwards to
 * onClick, and they are kept here so unbind can detach them later. Once unbind has run, the
 * binding cannot be reused.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class ChangeBindMobileActivity_ViewBinding implements Unbinder {
  private ChangeBindMobileActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View view2131755280;

  private View view2131755282;

  @UiThread
  public ChangeBindMobileActivity_ViewBinding(ChangeBindMobileActivity target) {
    // The decor view is searched, so setContentView must already have run. The lookups are for
    // required views and fail if an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBindMobileActivity_ViewBinding(final ChangeBindMobileActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.bindNewMobile, "field 'phoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_smsCode, "field 'sendSmsCode' and method 'onClick'");
    target.sendSmsCode = Utils.castView(view, R.id.send_smsCode, "field 'sendSmsCode'", TextView.class);
    view2131755280 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.oldLoginPw = Utils.findRequiredViewAsType(source, R.id.oldLoginPw, "field 'oldLoginPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verifyAccount, "field 'verifyAccount' and method 'onClick'");
    target.verifyAccount = Utils.castView(view, R.id.verifyAccount, "field 'verifyAccount'", Button.class);
    view2131755282 = view;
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
    ChangeBindMobileActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.sendSmsCode = null;
    target.oldLoginPw = null;
    target.verifyAccount = null;

    // Both listeners are removed so the views no longer hold the activity through the forwarding
    // callbacks.
    view2131755280.setOnClickListener(null);
    view2131755280 = null;
    view2131755282.setOnClickListener(null);
    view2131755282 = null;
  }
}
