/*
 * Wires NavigationMapActivity's views for ButterKnife: it sets the naviMapPlanPager field and
 * routes clicks on naviMapPrePlan and naviMapNextPlan to the methods of the same names. unbind
 * undoes this, detaching both listeners and clearing the pager field before the base class
 * releases its own bindings.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class NavigationMapActivity_ViewBinding extends BaseCommonMapActivity_ViewBinding {
  private NavigationMapActivity target;

  private View view2131755446;

  private View view2131755447;

  @UiThread
  public NavigationMapActivity_ViewBinding(NavigationMapActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationMapActivity_ViewBinding(NavigationMapActivity target, View source) {
    super(target, source);
    this.target = target;

    target.naviMapPlanPager = Utils.findRequiredViewAsType(source, R.id.naviMapPlanPager, "field 'naviMapPlanPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.naviMapPrePlan, "method 'naviMapPrePlan'");
    view2131755446 = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // quick double tap moves only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviMapPrePlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.naviMapNextPlan, "method 'naviMapNextPlan'");
    view2131755447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviMapNextPlan();
      }
    });
  }

  @Override
  public void unbind() {
    NavigationMapActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.naviMapPlanPager = null;

    view2131755446.setOnClickListener(null);
    view2131755446 = null;
    view2131755447.setOnClickListener(null);
    view2131755447 = null;

    super.unbind();
  }
}
