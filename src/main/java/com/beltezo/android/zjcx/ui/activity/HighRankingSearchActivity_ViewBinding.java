/*
 * Connects the fields of HighRankingSearchActivity to the views in its layout, and releases them
 * again. The constructor finds each view by id under a root view, checks its type and stores it in
 * the matching activity field. It also routes clicks on the search button to the activity's
 * onClick. unbind nulls every field and removes that click listener, and it may run only once for
 * each binding.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.ui.view.FlowRadioGroup;

public class HighRankingSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private HighRankingSearchActivity target;

  /**
   * Holds on to the search button so unbind can still remove its click listener after the
   * activity's searchBtn field has been nulled.
   */
  private View view2131755322;

  @UiThread
  public HighRankingSearchActivity_ViewBinding(HighRankingSearchActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window. The
    // content view must already be set, as onCreate does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighRankingSearchActivity_ViewBinding(final HighRankingSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // description string names the field in the error. A layout that lacks any of these ids
    // therefore fails when binding, not later.
    target.sortRecommend = Utils.findRequiredViewAsType(source, R.id.sort, "field 'sortRecommend'", RadioButton.class);
    target.sortPopul = Utils.findRequiredViewAsType(source, R.id.sort_1, "field 'sortPopul'", RadioButton.class);
    target.sortPriceHtoL = Utils.findRequiredViewAsType(source, R.id.sort_2, "field 'sortPriceHtoL'", RadioButton.class);
    target.sortPriceLtoH = Utils.findRequiredViewAsType(source, R.id.sort_3, "field 'sortPriceLtoH'", RadioButton.class);
    target.typeAll = Utils.findRequiredViewAsType(source, R.id.type_1, "field 'typeAll'", RadioButton.class);
    target.typeInland = Utils.findRequiredViewAsType(source, R.id.type_2, "field 'typeInland'", RadioButton.class);
    target.typeOutland = Utils.findRequiredViewAsType(source, R.id.type_3, "field 'typeOutland'", RadioButton.class);
    target.typeRim = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'typeRim'", RadioButton.class);
    target.typeOneDay = Utils.findRequiredViewAsType(source, R.id.type_5, "field 'typeOneDay'", RadioButton.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", RadioButton.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price_1, "field 'price1'", RadioButton.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price_2, "field 'price2'", RadioButton.class);
    target.price3 = Utils.findRequiredViewAsType(source, R.id.price_3, "field 'price3'", RadioButton.class);
    target.price4 = Utils.findRequiredViewAsType(source, R.id.price_4, "field 'price4'", RadioButton.class);
    target.price5 = Utils.findRequiredViewAsType(source, R.id.price_5, "field 'price5'", RadioButton.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", RadioButton.class);
    target.day1 = Utils.findRequiredViewAsType(source, R.id.day_1, "field 'day1'", RadioButton.class);
    target.day2 = Utils.findRequiredViewAsType(source, R.id.day_2, "field 'day2'", RadioButton.class);
    target.day3 = Utils.findRequiredViewAsType(source, R.id.day_3, "field 'day3'", RadioButton.class);
    target.day4 = Utils.findRequiredViewAsType(source, R.id.day_4, "field 'day4'", RadioButton.class);
    target.day5 = Utils.findRequiredViewAsType(source, R.id.day_5, "field 'day5'", RadioButton.class);
    target.day6 = Utils.findRequiredViewAsType(source, R.id.day_6, "field 'day6'", RadioButton.class);
    target.day7 = Utils.findRequiredViewAsType(source, R.id.day_7, "field 'day7'", RadioButton.class);
    // The button is found once and then cast, because the same view goes into searchBtn and also
    // gets the click listener below.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", Button.class);
    view2131755322 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap runs onClick, and with it setResult and finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.sortGroup = Utils.findRequiredViewAsType(source, R.id.sort_group, "field 'sortGroup'", FlowRadioGroup.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.type_group, "field 'typeGroup'", FlowRadioGroup.class);
    target.priceGroup = Utils.findRequiredViewAsType(source, R.id.price_group, "field 'priceGroup'", FlowRadioGroup.class);
    target.daysGroup = Utils.findRequiredViewAsType(source, R.id.days_group, "field 'daysGroup'", FlowRadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighRankingSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping its views after unbinding.
    target.sortRecommend = null;
    target.sortPopul = null;
    target.sortPriceHtoL = null;
    target.sortPriceLtoH = null;
    target.typeAll = null;
    target.typeInland = null;
    target.typeOutland = null;
    target.typeRim = null;
    target.typeOneDay = null;
    target.price = null;
    target.price1 = null;
    target.price2 = null;
    target.price3 = null;
    target.price4 = null;
    target.price5 = null;
    target.day = null;
    target.day1 = null;
    target.day2 = null;
    target.day3 = null;
    target.day4 = null;
    target.day5 = null;
    target.day6 = null;
    target.day7 = null;
    target.searchBtn = null;
    target.sortGroup = null;
    target.typeGroup = null;
    target.priceGroup = null;
    target.daysGroup = null;

    // The listener is cleared through the saved view, because the activity's field for this button
    // was nulled above.
    view2131755322.setOnClickListener(null);
    view2131755322 = null;
  }
}
