/*
 * Connects AddNewPassengerActivity's five view fields to the layout and routes clicks on the
 * identity-type and save views to its onClick. unbind nulls the fields and removes both click
 * listeners. The clicked views are kept in their own fields, because unbind needs them after the
 * activity's fields are cleared.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dpizarro.uipicker.library.picker.PickerUI;
import com.beltezo.android.zjcx.R;

public class AddNewPassengerActivity_ViewBinding implements Unbinder {
  private AddNewPassengerActivity target;

  /**
   * Kept separately so unbind can still reach these views to remove their listeners after the
   * target's fields are nulled.
   */
  private View identityTypeView;
  private View saveSettingInfoView;

  @UiThread
  public AddNewPassengerActivity_ViewBinding(AddNewPassengerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewPassengerActivity_ViewBinding(final AddNewPassengerActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup followed by a cast. A missing view or a non-TextView makes ButterKnife
    // throw an IllegalStateException, naming both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.identity_type, "field 'identityType' and method 'onClick'");
    target.identityType = Utils.castView(view, R.id.identity_type, "field 'identityType'", TextView.class);
    identityTypeView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession. A
    // double tap on save therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views only fill fields and get no listener.
    target.passengerName = Utils.findRequiredViewAsType(source, R.id.passenger_name_et, "field 'passengerName'", EditText.class);
    target.pickerUiView = Utils.findRequiredViewAsType(source, R.id.picker_ui_view, "field 'pickerUiView'", PickerUI.class);
    target.inputCertificateNumber = Utils.findRequiredViewAsType(source, R.id.certificate_number, "field 'inputCertificateNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_setting_info, "field 'saveInfoBtn' and method 'onClick'");
    target.saveInfoBtn = Utils.castView(view, R.id.save_setting_info, "field 'saveInfoBtn'", TextView.class);
    saveSettingInfoView = view;
    // Save uses the same debounced routing into onClick, which tells the two views apart by id.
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
    AddNewPassengerActivity target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.identityType = null;
    target.passengerName = null;
    target.pickerUiView = null;
    target.inputCertificateNumber = null;
    target.saveInfoBtn = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    identityTypeView.setOnClickListener(null);
    identityTypeView = null;
    saveSettingInfoView.setOnClickListener(null);
    saveSettingInfoView = null;
  }
}
