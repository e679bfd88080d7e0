package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Fills CouponActivity's 2 bound fields and routes clicks to onViewClicked; unbind() undoes both.
 */
public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View commitBtnView;

  private View scanBtnView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.voucheCode = Utils.findRequiredViewAsType(source, R.id.vouche_code, "field 'voucheCode'", EditText.class);
    target.voucherListView = Utils.findRequiredViewAsType(source, R.id.voucherListView, "field 'voucherListView'", PullToRefreshListView.class);
    // From here on no field is bound; the view is kept only to detach its listener on unbind.
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    commitBtnView = view;
    // Debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_btn, "method 'onViewClicked'");
    scanBtnView = view;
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
    CouponActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voucheCode = null;
    target.voucherListView = null;

    // Detaching the listeners drops their references to the activity.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
  }
}
