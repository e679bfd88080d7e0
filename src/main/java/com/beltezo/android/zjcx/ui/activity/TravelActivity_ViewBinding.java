package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.ui.view.BannerView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Fills TravelActivity's 6 bound fields and routes clicks to onClick; unbind() undoes both.
 */
public class TravelActivity_ViewBinding implements Unbinder {
  private TravelActivity target;

  private View keywordTvView;

  private View searchPageView;

  @UiThread
  public TravelActivity_ViewBinding(TravelActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelActivity_ViewBinding(final TravelActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.travelListView = Utils.findRequiredViewAsType(source, R.id.travelListView, "field 'travelListView'", PullToRefreshListView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    view = Utils.findRequiredView(source, R.id.keyword_tv, "field 'keywordTv' and method 'onClick'");
    target.keywordTv = Utils.castView(view, R.id.keyword_tv, "field 'keywordTv'", TextView.class);
    keywordTvView = view;
    // Debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_page, "field 'searchPage' and method 'onClick'");
    target.searchPage = Utils.castView(view, R.id.search_page, "field 'searchPage'", TextView.class);
    searchPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.travelListView = null;
    target.searchBtn = null;
    target.bannerView = null;
    target.keywordTv = null;
    target.searchPage = null;

    // Detaching the listeners drops their references to the activity.
    keywordTvView.setOnClickListener(null);
    keywordTvView = null;
    searchPageView.setOnClickListener(null);
    searchPageView = null;
  }
}
