package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.widgets.progressbar.ProgressWheel;
import com.beltezo.android.zjcx.R;

/**
 * Fills QRPayActivity's 3 bound fields and routes clicks to onClick; unbind() undoes both.
 */
public class QRPayActivity_ViewBinding implements Unbinder {
  private QRPayActivity target;

  private View rechargeView;

  @UiThread
  public QRPayActivity_ViewBinding(QRPayActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRPayActivity_ViewBinding(final QRPayActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.qr_loading, "field 'progressWheel'", ProgressWheel.class);
    target.qrImg = Utils.findRequiredViewAsType(source, R.id.qr_image, "field 'qrImg'", ImageView.class);
    target.walletAmount = Utils.findRequiredViewAsType(source, R.id.wallet_amount, "field 'walletAmount'", TextView.class);
    // From here on no field is bound; the view is kept only to detach its listener on unbind.
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onClick'");
    rechargeView = view;
    // Debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRPayActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWheel = null;
    target.qrImg = null;
    target.walletAmount = null;

    // Detaching the listeners drops their references to the activity.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
