/*
 * Wires BusFragment to its views. The constructor looks up each id in source, stores the view in
 * the fragment's field, and connects sort_button to onViewClicked and both radio buttons to
 * onCheckChanged. unbind undoes all of this and may run only once.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class BusFragment_ViewBinding implements Unbinder {
  private BusFragment target;

  /**
   * Views kept so unbind can detach their listeners; titleRadioGroup gets no listener and so is
   * not kept.
   */
  private View sortButtonView;

  private View liveBusView;
  private View transitView;

  @UiThread
  public BusFragment_ViewBinding(final BusFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sort_button, "field 'sortButton' and method 'onViewClicked'");
    target.sortButton = Utils.castView(view, R.id.sort_button, "field 'sortButton'", TextView.class);
    sortButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps starts the settings
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_bus, "field 'liveBus' and method 'onCheckChanged'");
    target.liveBus = Utils.castView(view, R.id.live_bus, "field 'liveBus'", RadioButton.class);
    liveBusView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Casts the CompoundButton to RadioButton to fit onCheckChanged's parameter; castParam
        // fails with the method name if the cast does not hold.
        target.onCheckChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onCheckChanged", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.transit, "field 'transit' and method 'onCheckChanged'");
    target.transit = Utils.castView(view, R.id.transit, "field 'transit'", RadioButton.class);
    transitView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onCheckChanged", 0, RadioButton.class), p1);
      }
    });
    target.titleRadioGroup = Utils.findRequiredViewAsType(source, R.id.title_radio_group, "field 'titleRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusFragment target = this.target;
    // this.target is set to null next, so a second unbind fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortButton = null;
    target.liveBus = null;
    target.transit = null;
    target.titleRadioGroup = null;

    // Listeners are removed before the references drop, so the views stop calling into the
    // fragment.
    sortButtonView.setOnClickListener(null);
    sortButtonView = null;
    ((CompoundButton) liveBusView).setOnCheckedChangeListener(null);
    liveBusView = null;
    ((CompoundButton) transitView).setOnCheckedChangeListener(null);
    transitView = null;
  }
}
