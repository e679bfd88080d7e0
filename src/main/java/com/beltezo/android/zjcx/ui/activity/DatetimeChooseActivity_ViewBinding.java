/*
 * Connects DatetimeChooseActivity's content_layout to its content field as a LinearLayout, and
 * clears it again on unbind.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class DatetimeChooseActivity_ViewBinding implements Unbinder {
  private DatetimeChooseActivity target;

  @UiThread
  public DatetimeChooseActivity_ViewBinding(DatetimeChooseActivity target) {
    // Searches the window's decor view when no other root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatetimeChooseActivity_ViewBinding(DatetimeChooseActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatetimeChooseActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
