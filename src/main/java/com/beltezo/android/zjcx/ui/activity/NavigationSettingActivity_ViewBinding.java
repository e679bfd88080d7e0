/*
 * Binding class for NavigationSettingActivity that only supplies the checkedDraw drawable. All
 * three constructors end in the Context constructor, and unbind has nothing to release.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.beltezo.android.zjcx.R;

public class NavigationSettingActivity_ViewBinding implements Unbinder {
  @UiThread
  public NavigationSettingActivity_ViewBinding(NavigationSettingActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public NavigationSettingActivity_ViewBinding(NavigationSettingActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public NavigationSettingActivity_ViewBinding(NavigationSettingActivity target, Context context) {
    // Loads the check icon from resources through the given context and assigns it straight to the
    // target's public field.
    target.checkedDraw = ContextCompat.getDrawable(context, R.drawable.ic_navi_setting_checked);
  }

  @Override
  @CallSuper
  public void unbind() {

  }
}
