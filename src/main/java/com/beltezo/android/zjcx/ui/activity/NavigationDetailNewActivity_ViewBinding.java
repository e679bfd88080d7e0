package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Fills NavigationDetailNewActivity's 3 bound fields; unbind() undoes it.
 */
public class NavigationDetailNewActivity_ViewBinding implements Unbinder {
  private NavigationDetailNewActivity target;

  @UiThread
  public NavigationDetailNewActivity_ViewBinding(NavigationDetailNewActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationDetailNewActivity_ViewBinding(NavigationDetailNewActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.navigationDetailListView = Utils.findRequiredViewAsType(source, R.id.navigationDetailListView, "field 'navigationDetailListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationDetailNewActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
    target.navigationDetailListView = null;
  }
}
