/*
 * Looks up the four views of MyCollectActivity's layout under a source root and stores them in the
 * activity's fields. unbind nulls those fields and can succeed only once. No listeners are
 * attached here, so unbind has nothing to detach.
 */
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

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // The decor view is the search root, so each id must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class; the quoted
    // text names the field in that error.
    target.radioBtnCollectBus = Utils.findRequiredViewAsType(source, R.id.radio_btn_collect_bus, "field 'radioBtnCollectBus'", RadioButton.class);
    target.radioBtnCollectLines = Utils.findRequiredViewAsType(source, R.id.radio_btn_collect_lines, "field 'radioBtnCollectLines'", RadioButton.class);
    target.radioGroupCollect = Utils.findRequiredViewAsType(source, R.id.radio_group_collect, "field 'radioGroupCollect'", RadioGroup.class);
    target.collectViewpager = Utils.findRequiredViewAsType(source, R.id.collect_viewpager, "field 'collectViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioBtnCollectBus = null;
    target.radioBtnCollectLines = null;
    target.radioGroupCollect = null;
    target.collectViewpager = null;
  }
}
