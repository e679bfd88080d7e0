/*
 * Connects ServiceFragment's layout to its fields and its click handler. Six fields are plain
 * typed lookups, and feedback is both a field and a click source. Seven more views only take
 * clicks, and all eight click sources go to onViewClicked with the tapped view. unbind clears the
 * fields first and then detaches the listeners.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.ui.view.BannerView;
import com.beltezo.android.zjcx.ui.view.LostInfoView;
import com.beltezo.android.zjcx.ui.view.NoticeView;
import com.beltezo.android.zjcx.ui.view.TravelInfoView;

/**
 * Fills ServiceFragment's 7 bound fields and routes clicks to onViewClicked; unbind() undoes both.
 */
public class ServiceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is non-null until the first unbind.
   */
  private ServiceFragment target;

  /**
   * Holds the feedback view, the one view that is both a bound field and a click source.
   */
  private View view2131755162;

  /**
   * These fields hold, in order of declaration, the train, airplane, travel, lose, see_all_travel
   * and see_all_lost views.
   */
  private View view2131755529;

  private View view2131755530;

  private View view2131755531;

  private View view2131755532;

  private View view2131755536;

  private View view2131755534;

  /**
   * Holds the bus_ticket view, the last click source bound.
   */
  private View busTicketView;

  /**
   * There is no one-argument form, so the fragment's root view must be passed as source.
   */
  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.backHomeBtn = Utils.findRequiredViewAsType(source, R.id.back_home_btn, "field 'backHomeBtn'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.service_banner_view, "field 'bannerView'", BannerView.class);
    target.travelLayout = Utils.findRequiredViewAsType(source, R.id.travel_info_layout, "field 'travelLayout'", TravelInfoView.class);
    target.lostView = Utils.findRequiredViewAsType(source, R.id.lost_view, "field 'lostView'", LostInfoView.class);
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'noticeView'", NoticeView.class);
    // Typed as AppCompatTextView, so the layout must supply that class or a subclass, or the
    // lookup throws.
    target.weatherTx = Utils.findRequiredViewAsType(source, R.id.weather, "field 'weatherTx'", AppCompatTextView.class);
    // One lookup serves both the field and the listener, and the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    // castView checks the feedback view's type before it is stored in the field.
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", TextView.class);
    view2131755162 = view;
    // Debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, which is how the single handler tells the eight sources apart.
        target.onViewClicked(p0);
      }
    });
    // From here on no field is bound; the view is kept only to detach its listener on unbind.
    view = Utils.findRequiredView(source, R.id.train, "method 'onViewClicked'");
    view2131755529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.airplane, "method 'onViewClicked'");
    view2131755530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel, "method 'onViewClicked'");
    view2131755531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lose, "method 'onViewClicked'");
    view2131755532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_all_travel, "method 'onViewClicked'");
    view2131755536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_all_lost, "method 'onViewClicked'");
    view2131755534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bus ticket is bound last, so a missing id earlier stops construction before this listener is
    // set.
    view = Utils.findRequiredView(source, R.id.bus_ticket, "method 'onViewClicked'");
    busTicketView = view;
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
    // The local copy lets the fields below be cleared after this.target is nulled.
    ServiceFragment target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call fails at the guard instead of touching nulled views.
    this.target = null;

    // The seven fields are nulled so the fragment keeps no views after unbind.
    target.backHomeBtn = null;
    target.bannerView = null;
    target.travelLayout = null;
    target.lostView = null;
    target.noticeView = null;
    target.weatherTx = null;
    // The feedback field is cleared here; its listener is removed below through view2131755162.
    target.feedback = null;

    // Detaching the listeners drops their references to the fragment.
    view2131755162.setOnClickListener(null);
    // With the field nulled, this binding no longer holds the feedback view.
    view2131755162 = null;
    view2131755529.setOnClickListener(null);
    view2131755529 = null;
    view2131755530.setOnClickListener(null);
    view2131755530 = null;
    view2131755531.setOnClickListener(null);
    view2131755531 = null;
    view2131755532.setOnClickListener(null);
    view2131755532 = null;
    view2131755536.setOnClickListener(null);
    view2131755536 = null;
    view2131755534.setOnClickListener(null);
    view2131755534 = null;
    // Bus ticket is detached last, matching its binding order.
    busTicketView.setOnClickListener(null);
    busTicketView = null;
  }
}
