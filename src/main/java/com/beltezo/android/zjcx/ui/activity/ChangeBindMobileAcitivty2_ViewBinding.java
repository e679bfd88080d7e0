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

/**
 * Fills ChangeBindMobileAcitivty2's 3 bound fields and routes clicks to onViewClicked; unbind()
 * undoes both.
 */
public class ChangeBindMobileAcitivty2_ViewBinding implements Unbinder {
  private ChangeBindMobileAcitivty2 target;

  private View sendSmsCodeView;

  private View bindMobileView;

  @UiThread
  public ChangeBindMobileAcitivty2_ViewBinding(ChangeBindMobileAcitivty2 target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBindMobileAcitivty2_ViewBinding(final ChangeBindMobileAcitivty2 target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.oldLoginMobile, "field 'phoneNumber'", EditText.class);
    target.bindMobileCode = Utils.findRequiredViewAsType(source, R.id.bindMobileCode, "field 'bindMobileCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_smsCode, "field 'sendSmsCode' and method 'onViewClicked'");
    target.sendSmsCode = Utils.castView(view, R.id.send_smsCode, "field 'sendSmsCode'", TextView.class);
    sendSmsCodeView = view;
    // Debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on no field is bound; the view is kept only to detach its listener on unbind.
    view = Utils.findRequiredView(source, R.id.bindMobile, "method 'onViewClicked'");
    bindMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeBindMobileAcitivty2 target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.bindMobileCode = null;
    target.sendSmsCode = null;

    // Detaching the listeners drops their references to the activity.
    sendSmsCodeView.setOnClickListener(null);
    sendSmsCodeView = null;
    bindMobileView.setOnClickListener(null);
    bindMobileView = null;
  }
}
