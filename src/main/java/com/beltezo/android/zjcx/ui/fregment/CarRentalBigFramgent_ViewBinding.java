/*
 * Binds CarRentalBigFramgent's largeListview field to the large_listview view. The lookup fails
 * with the field name if the view is missing or of another type. unbind clears the field and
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

public class CarRentalBigFramgent_ViewBinding implements Unbinder {
  private CarRentalBigFramgent target;

  @UiThread
  public CarRentalBigFramgent_ViewBinding(CarRentalBigFramgent target, View source) {
    this.target = target;

    target.largeListview = Utils.findRequiredViewAsType(source, R.id.large_listview, "field 'largeListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRentalBigFramgent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.largeListview = null;
  }
}
