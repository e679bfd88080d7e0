/*
 * Connects CarRentalActivity's annotated view fields to the views in its layout. The constructor
 * looks up each required view by id in the source view, checks its type and stores it in the
 * activity's field. unbind later clears the same fields, and it may be called only once.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.ui.view.BannerView;

public class CarRentalActivity_ViewBinding implements Unbinder {
  private CarRentalActivity target;

  @UiThread
  public CarRentalActivity_ViewBinding(CarRentalActivity target) {
    // With only the activity given, the root searched is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRentalActivity_ViewBinding(CarRentalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that uses the quoted field description when
    // the id is missing or the view has a different class.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.carRentalViewpager = Utils.findRequiredViewAsType(source, R.id.car_rental_viewpager, "field 'carRentalViewpager'", ViewPager.class);
    target.idTabLine = Utils.findRequiredViewAsType(source, R.id.id_tab_line, "field 'idTabLine'", ImageView.class);
    target.radioBtnSmallBus = Utils.findRequiredViewAsType(source, R.id.radio_btn_small_bus, "field 'radioBtnSmallBus'", RadioButton.class);
    target.radioBtnMiddleBus = Utils.findRequiredViewAsType(source, R.id.radio_btn_middle_bus, "field 'radioBtnMiddleBus'", RadioButton.class);
    target.radioBtnLargeBus = Utils.findRequiredViewAsType(source, R.id.radio_btn_large_bus, "field 'radioBtnLargeBus'", RadioButton.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRentalActivity target = this.target;
    // target is set to null before the fields are cleared, so any second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.radioGroup = null;
    target.carRentalViewpager = null;
    target.idTabLine = null;
    target.radioBtnSmallBus = null;
    target.radioBtnMiddleBus = null;
    target.radioBtnLargeBus = null;
    target.more = null;
    target.layoutInfo = null;
  }
}
