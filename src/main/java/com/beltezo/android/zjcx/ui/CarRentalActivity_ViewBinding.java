/*
 * Looks up the seven views of CarRentalActivity by id and assigns them to its fields. unbind
 * clears those fields again. Each lookup is a required one, and the activity's later code relies
 * on these fields being non-null.
 */
package com.beltezo.android.zjcx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.ui.view.BannerView;

public class CarRentalActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind to mark the bindings as cleared.
   */
  private CarRentalActivity target;

  @UiThread
  public CarRentalActivity_ViewBinding(CarRentalActivity target) {
    // With no explicit root, lookups search the window's decor view, which holds the whole layout
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRentalActivity_ViewBinding(CarRentalActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws an IllegalStateException when the id is missing
    // or the view has another type. The quoted field name appears in that message.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.carRentalViewpager = Utils.findRequiredViewAsType(source, R.id.car_rental_viewpager, "field 'carRentalViewpager'", ViewPager.class);
    target.idTabLine = Utils.findRequiredViewAsType(source, R.id.id_tab_line, "field 'idTabLine'", ImageView.class);
    target.radioBtnSmallBus = Utils.findRequiredViewAsType(source, R.id.radio_btn_small_bus, "field 'radioBtnSmallBus'", RadioButton.class);
    target.radioBtnMiddleBus = Utils.findRequiredViewAsType(source, R.id.radio_btn_middle_bus, "field 'radioBtnMiddleBus'", RadioButton.class);
    target.radioBtnLargeBus = Utils.findRequiredViewAsType(source, R.id.radio_btn_large_bus, "field 'radioBtnLargeBus'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRentalActivity target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Any code that runs after
    // this must check for null, as the banner callback does.
    target.bannerView = null;
    target.radioGroup = null;
    target.carRentalViewpager = null;
    target.idTabLine = null;
    target.radioBtnSmallBus = null;
    target.radioBtnMiddleBus = null;
    target.radioBtnLargeBus = null;
  }
}
