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

/**
 * Fills SettingPayPasswordStep2Activity's 2 bound fields and routes clicks to onClick; unbind()
 * undoes both.
 */
public class SettingPayPasswordStep2Activity_ViewBinding implements Unbinder {
  private SettingPayPasswordStep2Activity target;

  private View submitBtnView;

  @UiThread
  public SettingPayPasswordStep2Activity_ViewBinding(SettingPayPasswordStep2Activity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPasswordStep2Activity_ViewBinding(final SettingPayPasswordStep2Activity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", PwdEditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    // Debounced, so a quick double tap reaches onClick once.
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
    SettingPayPasswordStep2Activity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdEt = null;
    target.submitBtn = null;

    // Detaching the listeners drops their references to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
