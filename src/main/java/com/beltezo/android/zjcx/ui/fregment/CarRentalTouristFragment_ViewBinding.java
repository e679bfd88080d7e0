/*
 * Binds CarRentalTouristFragment's touristListview field to the tourist_listview view. The lookup
 * fails with the field name if the view is missing or of another type. unbind clears the field and
 * throws if it is called a second time.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class CarRentalTouristFragment_ViewBinding implements Unbinder {
  private CarRentalTouristFragment target;

  @UiThread
  public CarRentalTouristFragment_ViewBinding(CarRentalTouristFragment target, View source) {
    this.target = target;

    target.touristListview = Utils.findRequiredViewAsType(source, R.id.tourist_listview, "field 'touristListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRentalTouristFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.touristListview = null;
  }
}
