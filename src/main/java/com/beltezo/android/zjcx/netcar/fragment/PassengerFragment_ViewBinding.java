package com.beltezo.android.zjcx.netcar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.dpizarro.uipicker.library.picker.PickerUI;

/**
 * Fills PassengerFragment's 3 bound fields and routes clicks to onClick; unbind() undoes both.
 */
public class PassengerFragment_ViewBinding implements Unbinder {
  private PassengerFragment target;

  private View orderPeopleNumbView;

  private View orderStartTimeView;

  @UiThread
  public PassengerFragment_ViewBinding(final PassengerFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.pickerUiView = Utils.findRequiredViewAsType(source, R.id.picker_ui_view, "field 'pickerUiView'", PickerUI.class);
    view = Utils.findRequiredView(source, R.id.order_people_numb, "field 'orderPeopleNumb' and method 'onClick'");
    target.orderPeopleNumb = Utils.castView(view, R.id.order_people_numb, "field 'orderPeopleNumb'", TextView.class);
    orderPeopleNumbView = view;
    // Debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_start_time, "field 'orderStartTime' and method 'onClick'");
    target.orderStartTime = Utils.castView(view, R.id.order_start_time, "field 'orderStartTime'", TextView.class);
    orderStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerFragment target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerUiView = null;
    target.orderPeopleNumb = null;
    target.orderStartTime = null;

    // Detaching the listeners drops their references to the fragment.
    orderPeopleNumbView.setOnClickListener(null);
    orderPeopleNumbView = null;
    orderStartTimeView.setOnClickListener(null);
    orderStartTimeView = null;
  }
}
