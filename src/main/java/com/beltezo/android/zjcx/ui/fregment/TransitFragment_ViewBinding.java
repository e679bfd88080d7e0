package com.beltezo.android.zjcx.ui.fregment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.ui.view.BannerView;

/**
 * Fills TransitFragment's 5 bound fields and routes clicks and item clicks to onViewClicked and
 * onItemClick; unbind() undoes both.
 */
public class TransitFragment_ViewBinding implements Unbinder {
  private TransitFragment target;

  private View searchNaviFromView;

  private View searchNaviToView;

  private View naviSearchListViewView;

  private View searchNaviSwitherView;

  @UiThread
  public TransitFragment_ViewBinding(final TransitFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.transitBannerView = Utils.findRequiredViewAsType(source, R.id.transit_banner_view, "field 'transitBannerView'", BannerView.class);
    view = Utils.findRequiredView(source, R.id.searchNaviFrom, "field 'searchNaviFrom' and method 'onViewClicked'");
    target.searchNaviFrom = Utils.castView(view, R.id.searchNaviFrom, "field 'searchNaviFrom'", TextView.class);
    searchNaviFromView = view;
    // Debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchNaviTo, "field 'searchNaviTo' and method 'onViewClicked'");
    target.searchNaviTo = Utils.castView(view, R.id.searchNaviTo, "field 'searchNaviTo'", TextView.class);
    searchNaviToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.naviSearchListView, "field 'naviSearchListView' and method 'onItemClick'");
    target.naviSearchListView = Utils.castView(view, R.id.naviSearchListView, "field 'naviSearchListView'", ListView.class);
    naviSearchListViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
    // From here on no field is bound; the view is kept only to detach its listener on unbind.
    view = Utils.findRequiredView(source, R.id.searchNaviSwither, "method 'onViewClicked'");
    searchNaviSwitherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransitFragment target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transitBannerView = null;
    target.searchNaviFrom = null;
    target.searchNaviTo = null;
    target.naviSearchListView = null;
    target.emptyView = null;

    // Detaching the listeners drops their references to the fragment.
    searchNaviFromView.setOnClickListener(null);
    searchNaviFromView = null;
    searchNaviToView.setOnClickListener(null);
    searchNaviToView = null;
    ((AdapterView<?>) naviSearchListViewView).setOnItemClickListener(null);
    naviSearchListViewView = null;
    searchNaviSwitherView.setOnClickListener(null);
    searchNaviSwitherView = null;
  }
}
