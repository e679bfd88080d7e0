/*
 * Looks up the map activity's MapView and four ImageView controls in a view tree, stores them in
 * the activity's fields, and links each control's click to the activity method of the same name.
 * The one-argument constructor uses the activity's window decor view as the tree, so the layout
 * must already be set when it runs, or the required lookups throw. Each clickable view is also
 * kept here so that unbind can detach its listener after clearing the activity's fields. unbind
 * works once; it clears target first, so a second call throws IllegalStateException.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.beltezo.android.zjcx.R;

public class BaseCommonMapActivity_ViewBinding implements Unbinder {
  private BaseCommonMapActivity target;

  /**
   * These four fields exist only so unbind can later remove the click listeners from the same
   * views it set them on.
   */
  private View mapZoomOutView;

  private View mapZoomInView;

  private View mapLocationView;

  private View mapTrafficView;

  @UiThread
  public BaseCommonMapActivity_ViewBinding(BaseCommonMapActivity target) {
    // Binds against the whole window, so any view with a matching id anywhere in the activity is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCommonMapActivity_ViewBinding(final BaseCommonMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming "field 'map'" if the id is absent or
    // the view is not a MapView.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mapZoomOut, "field 'mapZoomOut' and method 'mapZoomOut'");
    target.mapZoomOut = Utils.castView(view, R.id.mapZoomOut, "field 'mapZoomOut'", ImageView.class);
    mapZoomOutView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first has been
    // handled, so one burst of taps gives one zoom step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapZoomOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.mapZoomIn, "field 'mapZoomIn' and method 'mapZoomIn'");
    target.mapZoomIn = Utils.castView(view, R.id.mapZoomIn, "field 'mapZoomIn'", ImageView.class);
    mapZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapZoomIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.mapLocation, "field 'mapLocation' and method 'mapLocation'");
    target.mapLocation = Utils.castView(view, R.id.mapLocation, "field 'mapLocation'", ImageView.class);
    mapLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.mapTraffic, "field 'mapTraffic' and method 'mapTraffic'");
    target.mapTraffic = Utils.castView(view, R.id.mapTraffic, "field 'mapTraffic'", ImageView.class);
    mapTrafficView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three handlers, mapTraffic is passed the clicked view.
        target.mapTraffic(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCommonMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the guard above rejects any repeated call.
    this.target = null;

    target.map = null;
    target.mapZoomOut = null;
    target.mapZoomIn = null;
    target.mapLocation = null;
    target.mapTraffic = null;

    mapZoomOutView.setOnClickListener(null);
    mapZoomOutView = null;
    mapZoomInView.setOnClickListener(null);
    mapZoomInView = null;
    mapLocationView.setOnClickListener(null);
    mapLocationView = null;
    mapTrafficView.setOnClickListener(null);
    mapTrafficView = null;
  }
}
