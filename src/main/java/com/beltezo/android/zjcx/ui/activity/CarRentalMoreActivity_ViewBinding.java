package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

/**
 * Fills CarRentalMoreActivity's 2 bound fields; unbind() undoes it.
 */
public class CarRentalMoreActivity_ViewBinding implements Unbinder {
  private CarRentalMoreActivity target;

  @UiThread
  public CarRentalMoreActivity_ViewBinding(CarRentalMoreActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRentalMoreActivity_ViewBinding(CarRentalMoreActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.defaultImg = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'defaultImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRentalMoreActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.defaultImg = null;
  }
}
