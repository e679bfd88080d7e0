/*
 * Connects IndexFragment to its inflated layout. The constructor finds each required view by id,
 * casts it to the field's type and assigns it to the fragment. For the ten clickable views, it
 * also installs a listener that forwards to onViewClick. Those clickable views are kept in fields
 * here so unbind can later remove the same listeners. unbind clears the fragment's view fields and
 * listeners, and may run only once per binding.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.ui.view.BannerView;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is nulled by unbind, which is how a second unbind call is
   * detected.
   */
  private IndexFragment target;

  /**
   * These fields are held only so unbind can clear the click listener on exactly the views it was
   * set on.
   */
  private View liveBusView;
  private View tripPlanningView;
  private View parkingView;
  private View carRentalView;
  private View customerServiceView;
  private View carpoolView;
  private View searchBarView;
  private View searchRouteView;
  private View searchStopView;
  private View customMadeBusView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. The description string names
    // the field and method for the error message.
    view = Utils.findRequiredView(source, R.id.live_bus, "field 'liveBus' and method 'onViewClick'");
    target.liveBus = Utils.castView(view, R.id.live_bus, "field 'liveBus'", LinearLayout.class);
    liveBusView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trip_planning, "field 'tripPlanning' and method 'onViewClick'");
    target.tripPlanning = Utils.castView(view, R.id.trip_planning, "field 'tripPlanning'", LinearLayout.class);
    tripPlanningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parking, "field 'parking' and method 'onViewClick'");
    target.parking = Utils.castView(view, R.id.parking, "field 'parking'", LinearLayout.class);
    parkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_rental, "field 'carRental' and method 'onViewClick'");
    target.carRental = Utils.castView(view, R.id.car_rental, "field 'carRental'", LinearLayout.class);
    carRentalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service, "field 'customerService' and method 'onViewClick'");
    target.customerService = Utils.castView(view, R.id.customer_service, "field 'customerService'", LinearLayout.class);
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carpool, "field 'carpoolLl' and method 'onViewClick'");
    target.carpoolLl = Utils.castView(view, R.id.carpool, "field 'carpoolLl'", LinearLayout.class);
    carpoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without click handling are found and cast in a single call, and no reference is kept
    // here because there is no listener to remove.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerView.class);
    target.indexCollectLayoutShowBus = Utils.findRequiredViewAsType(source, R.id.indexCollectLayoutShowBus, "field 'indexCollectLayoutShowBus'", LinearLayout.class);
    target.indexCollectLayoutShowLine = Utils.findRequiredViewAsType(source, R.id.indexCollectLayoutShowLine, "field 'indexCollectLayoutShowLine'", LinearLayout.class);
    target.busCollect = Utils.findRequiredViewAsType(source, R.id.bus_collect, "field 'busCollect'", TextView.class);
    target.linesCollect = Utils.findRequiredViewAsType(source, R.id.lines_collect, "field 'linesCollect'", TextView.class);
    target.layoutNull1 = Utils.findRequiredViewAsType(source, R.id.layout_null1, "field 'layoutNull1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onViewClick'");
    // The search bar is cast to TextView, matching its field type in the fragment, unlike the
    // LinearLayout tiles.
    target.searchBar = Utils.castView(view, R.id.search_bar, "field 'searchBar'", TextView.class);
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_route, "field 'searchRoute' and method 'onViewClick'");
    target.searchRoute = Utils.castView(view, R.id.search_route, "field 'searchRoute'", LinearLayout.class);
    searchRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_stop, "field 'searchStop' and method 'onViewClick'");
    target.searchStop = Utils.castView(view, R.id.search_stop, "field 'searchStop'", LinearLayout.class);
    searchStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_made_bus, "field 'customMadeBus' and method 'onViewClick'");
    target.customMadeBus = Utils.castView(view, R.id.custom_made_bus, "field 'customMadeBus'", LinearLayout.class);
    customMadeBusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second call throws IllegalStateException because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the binding no longer holds the fragment even though the
    // field resets below use the local copy.
    this.target = null;

    // Every view field is set back to null, which is why the fragment's onResume checks searchBar
    // and mBannerView for null.
    target.liveBus = null;
    target.tripPlanning = null;
    target.parking = null;
    target.carRental = null;
    target.customerService = null;
    target.carpoolLl = null;
    target.mBannerView = null;
    target.indexCollectLayoutShowBus = null;
    target.indexCollectLayoutShowLine = null;
    target.busCollect = null;
    target.linesCollect = null;
    target.layoutNull1 = null;
    target.searchBar = null;
    target.searchRoute = null;
    target.searchStop = null;
    target.customMadeBus = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference to the
    // fragment through target.
    liveBusView.setOnClickListener(null);
    liveBusView = null;
    tripPlanningView.setOnClickListener(null);
    tripPlanningView = null;
    parkingView.setOnClickListener(null);
    parkingView = null;
    carRentalView.setOnClickListener(null);
    carRentalView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    carpoolView.setOnClickListener(null);
    carpoolView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    searchRouteView.setOnClickListener(null);
    searchRouteView = null;
    searchStopView.setOnClickListener(null);
    searchStopView = null;
    customMadeBusView.setOnClickListener(null);
    customMadeBusView = null;
  }
}
