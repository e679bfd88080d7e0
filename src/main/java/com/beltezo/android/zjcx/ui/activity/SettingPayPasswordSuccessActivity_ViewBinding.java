package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

/**
 * Fills SettingPayPasswordSuccessActivity's 1 bound field and routes clicks to onClick; unbind()
 * undoes both.
 */
public class SettingPayPasswordSuccessActivity_ViewBinding implements Unbinder {
  private SettingPayPasswordSuccessActivity target;

  private View submitBtnView;

  @UiThread
  public SettingPayPasswordSuccessActivity_ViewBinding(SettingPayPasswordSuccessActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPasswordSuccessActivity_ViewBinding(final SettingPayPasswordSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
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
    SettingPayPasswordSuccessActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;

    // Detaching the listeners drops their references to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
