package com.beltezo.android.zjcx.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

/**
 * Fills TravelInfoView's 1 bound field; unbind() undoes it.
 */
public class TravelInfoView_ViewBinding implements Unbinder {
  private TravelInfoView target;

  @UiThread
  public TravelInfoView_ViewBinding(TravelInfoView target) {
    // The view itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public TravelInfoView_ViewBinding(TravelInfoView target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelInfoView target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
