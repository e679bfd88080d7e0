/*
 * Connects a map screen's layout to RouteMapActivity. The two-argument constructor finds twelve
 * views under a root view and stores them in the activity's fields. It also gives seven of those
 * views debounced click listeners: six pass the clicked view to onViewClicked, and the qr_pay one
 * calls the no-argument onClick. The seven clickable views are also kept here, so that unbind can
 * detach their listeners after it clears the activity's fields. Bind after the layout is set, and
 * unbind at most once.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.beltezo.android.zjcx.R;

/**
 * Fills RouteMapActivity's 12 bound fields and routes clicks to onViewClicked and onClick; unbind()
 * undoes both.
 */
public class RouteMapActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. The listeners capture the constructor's parameter, not this field, so
   * clearing this field alone would not stop clicks from reaching the activity.
   */
  private RouteMapActivity target;

  /**
   * These seven fields hold the views that received listeners. They are kept apart from the
   * activity's fields because unbind nulls those first and then still needs these views to detach
   * the listeners.
   */
  private View backHomeBtnView;

  private View refreshButtonView;

  private View qrPayView;

  private View mapLocationView;

  private View mapZoomInView;

  private View mapZoomOutView;

  private View mapTrafficView;

  @UiThread
  public RouteMapActivity_ViewBinding(RouteMapActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteMapActivity_ViewBinding(final RouteMapActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    view = Utils.findRequiredView(source, R.id.back_home_btn, "field 'backHomeBtn' and method 'onViewClicked'");
    // Casts the view already found instead of looking it up again, so the field and the listener
    // use the same object. A type mismatch throws here, before the listener is attached.
    target.backHomeBtn = Utils.castView(view, R.id.back_home_btn, "field 'backHomeBtn'", ImageView.class);
    backHomeBtnView = view;
    // Debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, because onViewClicked receives calls from six different views
        // and must tell them apart itself.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.routeNameStart = Utils.findRequiredViewAsType(source, R.id.route_name_start, "field 'routeNameStart'", TextView.class);
    target.routeNameEnd = Utils.findRequiredViewAsType(source, R.id.route_name_end, "field 'routeNameEnd'", TextView.class);
    target.routeTimePrice = Utils.findRequiredViewAsType(source, R.id.route_time_price, "field 'routeTimePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_button, "field 'refreshButton' and method 'onViewClicked'");
    target.refreshButton = Utils.castView(view, R.id.refresh_button, "field 'refreshButton'", TextView.class);
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_pay, "field 'qrPay' and method 'onClick'");
    target.qrPay = Utils.castView(view, R.id.qr_pay, "field 'qrPay'", LinearLayout.class);
    qrPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other six clickable views, qr_pay goes to the no-argument onClick, so its
        // handler never learns which view was tapped.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mapLocation, "field 'mapLocation' and method 'onViewClicked'");
    target.mapLocation = Utils.castView(view, R.id.mapLocation, "field 'mapLocation'", ImageView.class);
    mapLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapZoomIn, "field 'mapZoomIn' and method 'onViewClicked'");
    target.mapZoomIn = Utils.castView(view, R.id.mapZoomIn, "field 'mapZoomIn'", ImageView.class);
    mapZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapZoomOut, "field 'mapZoomOut' and method 'onViewClicked'");
    target.mapZoomOut = Utils.castView(view, R.id.mapZoomOut, "field 'mapZoomOut'", ImageView.class);
    mapZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapTraffic, "field 'mapTraffic' and method 'onViewClicked'");
    target.mapTraffic = Utils.castView(view, R.id.mapTraffic, "field 'mapTraffic'", ImageView.class);
    mapTrafficView = view;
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
    RouteMapActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else. If a later step throws, a retry then stops at the null check
    // instead of running these steps again.
    this.target = null;

    // Only the activity's references are dropped here; the views themselves stay in the layout.
    target.backHomeBtn = null;
    target.title = null;
    target.map = null;
    target.routeNameStart = null;
    target.routeNameEnd = null;
    target.routeTimePrice = null;
    target.refreshButton = null;
    target.qrPay = null;
    target.mapLocation = null;
    target.mapZoomIn = null;
    target.mapZoomOut = null;
    target.mapTraffic = null;

    // Detaching the listeners drops their references to the activity.
    backHomeBtnView.setOnClickListener(null);
    // Nulled right after its listener is detached, so this binding no longer holds the view.
    backHomeBtnView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
    qrPayView.setOnClickListener(null);
    qrPayView = null;
    mapLocationView.setOnClickListener(null);
    mapLocationView = null;
    mapZoomInView.setOnClickListener(null);
    mapZoomInView = null;
    mapZoomOutView.setOnClickListener(null);
    mapZoomOutView = null;
    mapTrafficView.setOnClickListener(null);
    mapTrafficView = null;
  }
}
