/*
 * Sets LostInfoItemView's four view fields by id from a source view, failing when a view is
 * missing or has the wrong type, and clears the fields again on unbind.
 */
package com.beltezo.android.zjcx.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class LostInfoItemView_ViewBinding implements Unbinder {
  private LostInfoItemView target;

  @UiThread
  public LostInfoItemView_ViewBinding(LostInfoItemView target) {
    // The single-argument form searches inside the target view itself.
    this(target, target);
  }

  @UiThread
  public LostInfoItemView_ViewBinding(LostInfoItemView target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is missing or the view has
    // another type.
    target.lostNumber = Utils.findRequiredViewAsType(source, R.id.lost_number, "field 'lostNumber'", TextView.class);
    target.lostType = Utils.findRequiredViewAsType(source, R.id.lost_type, "field 'lostType'", TextView.class);
    target.lostInfo = Utils.findRequiredViewAsType(source, R.id.lost_info, "field 'lostInfo'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LostInfoItemView target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lostNumber = null;
    target.lostType = null;
    target.lostInfo = null;
    target.gridView = null;
  }
}
