package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

/**
 * Fills TravelNewActivity's 4 bound fields and routes clicks to onClick; unbind() undoes both.
 */
public class TravelNewActivity_ViewBinding implements Unbinder {
  private TravelNewActivity target;

  private View stopSearchPageView;

  private View stopKeywordTvView;

  private View backHomeBtnView;

  @UiThread
  public TravelNewActivity_ViewBinding(TravelNewActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelNewActivity_ViewBinding(final TravelNewActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.layoutStopHeader = Utils.findRequiredViewAsType(source, R.id.layout_stop_header, "field 'layoutStopHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.stop_search_page, "field 'stopSearchPage' and method 'onClick'");
    target.stopSearchPage = Utils.castView(view, R.id.stop_search_page, "field 'stopSearchPage'", TextView.class);
    stopSearchPageView = view;
    // Debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_keyword_tv, "field 'stopKeywordTv' and method 'onClick'");
    target.stopKeywordTv = Utils.castView(view, R.id.stop_keyword_tv, "field 'stopKeywordTv'", TextView.class);
    stopKeywordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_home_btn, "field 'backHomeBtn' and method 'onClick'");
    target.backHomeBtn = Utils.castView(view, R.id.back_home_btn, "field 'backHomeBtn'", ImageView.class);
    backHomeBtnView = view;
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
    TravelNewActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutStopHeader = null;
    target.stopSearchPage = null;
    target.stopKeywordTv = null;
    target.backHomeBtn = null;

    // Detaching the listeners drops their references to the activity.
    stopSearchPageView.setOnClickListener(null);
    stopSearchPageView = null;
    stopKeywordTvView.setOnClickListener(null);
    stopKeywordTvView = null;
    backHomeBtnView.setOnClickListener(null);
    backHomeBtnView = null;
  }
}
