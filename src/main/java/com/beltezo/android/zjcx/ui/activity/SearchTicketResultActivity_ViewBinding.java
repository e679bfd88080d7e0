/*
 * Binds the activity's sortBtn and pickerUiView fields to their views and sends a debounced click
 * on the sort button to the activity's onClick. unbind reverses this, clearing both fields and the
 * click listener, and throws if it runs a second time.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dpizarro.uipicker.library.picker.PickerUI;
import com.beltezo.android.zjcx.R;

public class SearchTicketResultActivity_ViewBinding implements Unbinder {
  private SearchTicketResultActivity target;

  /**
   * Holds the sort button view so unbind can remove its click listener.
   */
  private View view2131755525;

  @UiThread
  public SearchTicketResultActivity_ViewBinding(SearchTicketResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTicketResultActivity_ViewBinding(final SearchTicketResultActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sort_btn, "field 'sortBtn' and method 'onClick'");
    target.sortBtn = Utils.castView(view, R.id.sort_btn, "field 'sortBtn'", TextView.class);
    view2131755525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.pickerUiView = Utils.findRequiredViewAsType(source, R.id.picker_ui_view, "field 'pickerUiView'", PickerUI.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTicketResultActivity target = this.target;
    // target set to null marks the bindings as cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortBtn = null;
    target.pickerUiView = null;

    view2131755525.setOnClickListener(null);
    view2131755525 = null;
  }
}
