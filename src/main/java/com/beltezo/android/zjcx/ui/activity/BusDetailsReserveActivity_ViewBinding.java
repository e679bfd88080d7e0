package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.dpizarro.uipicker.library.picker.PickerUI;

/**
 * Fills BusDetailsReserveActivity's 13 bound fields and routes clicks to onViewClicked; unbind()
 * undoes both.
 */
public class BusDetailsReserveActivity_ViewBinding implements Unbinder {
  private BusDetailsReserveActivity target;

  private View carRentalTypeView;

  private View goDateView;

  private View returnDateView;

  private View busSubmitView;

  private View view2131755232;

  private View view2131755234;

  @UiThread
  public BusDetailsReserveActivity_ViewBinding(BusDetailsReserveActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusDetailsReserveActivity_ViewBinding(final BusDetailsReserveActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    view = Utils.findRequiredView(source, R.id.car_rental_type, "field 'carRentalType' and method 'onViewClicked'");
    target.carRentalType = Utils.castView(view, R.id.car_rental_type, "field 'carRentalType'", TextView.class);
    carRentalTypeView = view;
    // Debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_date, "field 'goDate' and method 'onViewClicked'");
    target.goDate = Utils.castView(view, R.id.go_date, "field 'goDate'", TextView.class);
    goDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_date, "field 'returnDate' and method 'onViewClicked'");
    target.returnDate = Utils.castView(view, R.id.return_date, "field 'returnDate'", TextView.class);
    returnDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.peopleCount = Utils.findRequiredViewAsType(source, R.id.people_count, "field 'peopleCount'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.fromPlace = Utils.findRequiredViewAsType(source, R.id.from_place, "field 'fromPlace'", EditText.class);
    target.toPlace = Utils.findRequiredViewAsType(source, R.id.to_place, "field 'toPlace'", EditText.class);
    target.bridgeCb = Utils.findRequiredViewAsType(source, R.id.bridge, "field 'bridgeCb'", CheckBox.class);
    target.mealCb = Utils.findRequiredViewAsType(source, R.id.meal, "field 'mealCb'", CheckBox.class);
    target.invoiceCb = Utils.findRequiredViewAsType(source, R.id.invoice, "field 'invoiceCb'", CheckBox.class);
    target.pickerUiView = Utils.findRequiredViewAsType(source, R.id.picker_ui_view, "field 'pickerUiView'", PickerUI.class);
    target.timeLine = Utils.findRequiredView(source, R.id.time_line, "field 'timeLine'");
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    // From here on no field is bound; the view is kept only to detach its listener on unbind.
    view = Utils.findRequiredView(source, R.id.bus_submit, "method 'onViewClicked'");
    busSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_date_layout, "method 'onViewClicked'");
    view2131755232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_date_layout, "method 'onViewClicked'");
    view2131755234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusDetailsReserveActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carRentalType = null;
    target.goDate = null;
    target.returnDate = null;
    target.peopleCount = null;
    target.mobile = null;
    target.fromPlace = null;
    target.toPlace = null;
    target.bridgeCb = null;
    target.mealCb = null;
    target.invoiceCb = null;
    target.pickerUiView = null;
    target.timeLine = null;
    target.message = null;

    // Detaching the listeners drops their references to the activity.
    carRentalTypeView.setOnClickListener(null);
    carRentalTypeView = null;
    goDateView.setOnClickListener(null);
    goDateView = null;
    returnDateView.setOnClickListener(null);
    returnDateView = null;
    busSubmitView.setOnClickListener(null);
    busSubmitView = null;
    view2131755232.setOnClickListener(null);
    view2131755232 = null;
    view2131755234.setOnClickListener(null);
    view2131755234 = null;
  }
}
