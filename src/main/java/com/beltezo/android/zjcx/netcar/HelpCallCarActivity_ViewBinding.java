/*
 * Connects HelpCallCarActivity's annotated fields and click handler to views in its layout, and
 * later undoes that connection. The constructor looks up each id under the source view, casts it
 * to the field's type and stores it on the target. selfInfo and address_book_btn also get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind nulls the fields and detaches
 * both listeners, and calling it a second time throws IllegalStateException.
 */
package com.beltezo.android.zjcx.netcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class HelpCallCarActivity_ViewBinding implements Unbinder {
  private HelpCallCarActivity target;

  /**
   * Kept only so unbind can remove the listener from the selfInfo view; view2131755275 does the
   * same for the address book button.
   */
  private View view2131755277;

  private View view2131755275;

  @UiThread
  public HelpCallCarActivity_ViewBinding(HelpCallCarActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCallCarActivity_ViewBinding(final HelpCallCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.selfInfo, "field 'selfInfo' and method 'onClick'");
    target.selfInfo = Utils.castView(view, R.id.selfInfo, "field 'selfInfo'", TextView.class);
    view2131755277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.enterPassengerName = Utils.findRequiredViewAsType(source, R.id.enter_passenger_name, "field 'enterPassengerName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_book_btn, "field 'addressBookBtn' and method 'onClick'");
    target.addressBookBtn = Utils.castView(view, R.id.address_book_btn, "field 'addressBookBtn'", TextView.class);
    view2131755275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.enterPassengerPhonenumb = Utils.findRequiredViewAsType(source, R.id.enter_passenger_phonenumb, "field 'enterPassengerPhonenumb'", EditText.class);
    target.passengerHisList = Utils.findRequiredViewAsType(source, R.id.passenger_his_list, "field 'passengerHisList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCallCarActivity target = this.target;
    // target doubles as the bound flag: it is nulled just below, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selfInfo = null;
    target.enterPassengerName = null;
    target.addressBookBtn = null;
    target.enterPassengerPhonenumb = null;
    target.passengerHisList = null;

    view2131755277.setOnClickListener(null);
    view2131755277 = null;
    view2131755275.setOnClickListener(null);
    view2131755275 = null;
  }
}
