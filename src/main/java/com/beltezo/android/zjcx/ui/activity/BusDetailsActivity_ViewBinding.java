/*
 * Binds the bus details screen's eight display views and its booking button to the activity's
 * fields. It also links clicks on the booking button to onViewClicked and clicks on the customer
 * view to onCustomerClicked. The customer view is only given a click handler, not stored in a
 * field. unbind nulls the activity fields, removes both listeners, and throws if it is called a
 * second time.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.ui.view.BannerView;

public class BusDetailsActivity_ViewBinding implements Unbinder {
  private BusDetailsActivity target;

  /**
   * Kept only so unbind can detach the listeners that the constructor set.
   */
  private View submitView;

  private View customerView;

  @UiThread
  public BusDetailsActivity_ViewBinding(BusDetailsActivity target) {
    // Uses the window decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusDetailsActivity_ViewBinding(final BusDetailsActivity target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    target.busDesc = Utils.findRequiredViewAsType(source, R.id.bus_desc, "field 'busDesc'", AppCompatTextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddress'", TextView.class);
    target.companyTel = Utils.findRequiredViewAsType(source, R.id.company_tel, "field 'companyTel'", TextView.class);
    target.busIntroduce = Utils.findRequiredViewAsType(source, R.id.bus_introduce, "field 'busIntroduce'", TextView.class);
    target.busImgLayout = Utils.findRequiredViewAsType(source, R.id.bus_img_layout, "field 'busImgLayout'", LinearLayout.class);
    target.busDescription = Utils.findRequiredViewAsType(source, R.id.bus_description, "field 'busDescription'", TextView.class);
    View view;
    // The description string appears in the exception message if R.id.booking_submit is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.booking_submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.booking_submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // R.id.customer is still required, so a layout without it makes binding fail even though no
    // field receives the view.
    view = Utils.findRequiredView(source, R.id.customer, "method 'onCustomerClicked'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call fail the null check above.
    this.target = null;

    target.bannerView = null;
    target.busDesc = null;
    target.companyName = null;
    target.companyAddress = null;
    target.companyTel = null;
    target.busIntroduce = null;
    target.busImgLayout = null;
    target.busDescription = null;
    target.submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
    customerView.setOnClickListener(null);
    customerView = null;
  }
}
