package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Fills NavigationDetailActivity's 4 bound fields and routes clicks to onClick and showMap;
 * unbind() undoes both.
 */
public class NavigationDetailActivity_ViewBinding implements Unbinder {
  private NavigationDetailActivity target;

  private View backHomeBtnView;

  private View navigationDetailMapView;

  @UiThread
  public NavigationDetailActivity_ViewBinding(NavigationDetailActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationDetailActivity_ViewBinding(final NavigationDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    view = Utils.findRequiredView(source, R.id.back_home_btn, "field 'backHomeBtn' and method 'onClick'");
    target.backHomeBtn = Utils.castView(view, R.id.back_home_btn, "field 'backHomeBtn'", ImageView.class);
    backHomeBtnView = view;
    // Debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.navigationDetailListView = Utils.findRequiredViewAsType(source, R.id.navigationDetailListView, "field 'navigationDetailListView'", ListView.class);
    // From here on no field is bound; the view is kept only to detach its listener on unbind.
    view = Utils.findRequiredView(source, R.id.navigationDetailMap, "method 'showMap'");
    navigationDetailMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationDetailActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backHomeBtn = null;
    target.pager = null;
    target.indicator = null;
    target.navigationDetailListView = null;

    // Detaching the listeners drops their references to the activity.
    backHomeBtnView.setOnClickListener(null);
    backHomeBtnView = null;
    navigationDetailMapView.setOnClickListener(null);
    navigationDetailMapView = null;
  }
}
