/*
 * Finds five views of the horizontal route detail screen by id and stores them in the activity's
 * fields: a scroll view, the toolbar title and three image views. unbind clears those fields
 * again. No listeners are attached, so unbinding only nulls fields.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class HorizontalRouteDetailActivity_ViewBinding implements Unbinder {
  private HorizontalRouteDetailActivity target;

  /**
   * Searches the whole window's decor view, so it must run after the activity's content view is
   * set.
   */
  @UiThread
  public HorizontalRouteDetailActivity_ViewBinding(HorizontalRouteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HorizontalRouteDetailActivity_ViewBinding(HorizontalRouteDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type,
    // so a missing view stops the binding.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.showMapBtn = Utils.findRequiredViewAsType(source, R.id.show_map_btn, "field 'showMapBtn'", ImageView.class);
    target.titleGoBackHomeBtn = Utils.findRequiredViewAsType(source, R.id.title_go_back_home_btn, "field 'titleGoBackHomeBtn'", ImageView.class);
    target.llQrBtn = Utils.findRequiredViewAsType(source, R.id.ll_qr_btn, "field 'llQrBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalRouteDetailActivity target = this.target;
    // A second unbind finds target null and throws, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.toolbarTitle = null;
    target.showMapBtn = null;
    target.titleGoBackHomeBtn = null;
    target.llQrBtn = null;
  }
}
