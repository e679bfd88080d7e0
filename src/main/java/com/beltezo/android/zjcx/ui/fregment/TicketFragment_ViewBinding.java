package com.beltezo.android.zjcx.ui.fregment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.ui.view.BannerView;

/**
 * Fills TicketFragment's 5 bound fields and routes clicks to onClick; unbind() undoes both.
 */
public class TicketFragment_ViewBinding implements Unbinder {
  private TicketFragment target;

  private View view2131755811;

  private View view2131755812;

  private View view2131755809;

  @UiThread
  public TicketFragment_ViewBinding(final TicketFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    target.startingCtiy = Utils.findRequiredViewAsType(source, R.id.starting_ctiy, "field 'startingCtiy'", TextView.class);
    target.ending = Utils.findRequiredViewAsType(source, R.id.ending, "field 'ending'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_date, "field 'chooseDate' and method 'onClick'");
    target.chooseDate = Utils.castView(view, R.id.choose_date, "field 'chooseDate'", TextView.class);
    view2131755811 = view;
    // Debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_ticket, "field 'selectTicket' and method 'onClick'");
    target.selectTicket = Utils.castView(view, R.id.select_ticket, "field 'selectTicket'", Button.class);
    view2131755812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on no field is bound; the view is kept only to detach its listener on unbind.
    view = Utils.findRequiredView(source, R.id.to_layout, "method 'onClick'");
    view2131755809 = view;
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
    TicketFragment target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.startingCtiy = null;
    target.ending = null;
    target.chooseDate = null;
    target.selectTicket = null;

    // Detaching the listeners drops their references to the fragment.
    view2131755811.setOnClickListener(null);
    view2131755811 = null;
    view2131755812.setOnClickListener(null);
    view2131755812 = null;
    view2131755809.setOnClickListener(null);
    view2131755809 = null;
  }
}
