package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

/**
 * Fills TicketPaySuccessActivity's 3 bound fields and routes clicks to onViewClicked; unbind()
 * undoes both.
 */
public class TicketPaySuccessActivity_ViewBinding implements Unbinder {
  private TicketPaySuccessActivity target;

  private View backIndexView;

  private View myTicketView;

  @UiThread
  public TicketPaySuccessActivity_ViewBinding(TicketPaySuccessActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketPaySuccessActivity_ViewBinding(final TicketPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.payStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'payStatus'", TextView.class);
    target.toFrom = Utils.findRequiredViewAsType(source, R.id.to_from, "field 'toFrom'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    // From here on no field is bound; the view is kept only to detach its listener on unbind.
    view = Utils.findRequiredView(source, R.id.back_index, "method 'onViewClicked'");
    backIndexView = view;
    // Debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ticket, "method 'onViewClicked'");
    myTicketView = view;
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
    TicketPaySuccessActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payStatus = null;
    target.toFrom = null;
    target.comment = null;

    // Detaching the listeners drops their references to the activity.
    backIndexView.setOnClickListener(null);
    backIndexView = null;
    myTicketView.setOnClickListener(null);
    myTicketView = null;
  }
}
