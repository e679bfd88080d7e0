/*
 * Binds CarRentalOfficialFragment's officialListview field to the official_listview view. The
 * lookup fails with the field name if the view is missing or of another type. unbind clears the
 * field and throws if it is called a second time.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class CarRentalOfficialFragment_ViewBinding implements Unbinder {
  private CarRentalOfficialFragment target;

  @UiThread
  public CarRentalOfficialFragment_ViewBinding(CarRentalOfficialFragment target, View source) {
    this.target = target;

    target.officialListview = Utils.findRequiredViewAsType(source, R.id.official_listview, "field 'officialListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRentalOfficialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.officialListview = null;
  }
}
