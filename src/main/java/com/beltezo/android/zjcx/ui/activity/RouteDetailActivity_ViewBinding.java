package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

/**
 * Fills RouteDetailActivity's 3 bound fields; unbind() undoes it.
 */
public class RouteDetailActivity_ViewBinding implements Unbinder {
  private RouteDetailActivity target;

  @UiThread
  public RouteDetailActivity_ViewBinding(RouteDetailActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteDetailActivity_ViewBinding(RouteDetailActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.llQrBtn = Utils.findRequiredViewAsType(source, R.id.ll_qr_btn, "field 'llQrBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteDetailActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSave = null;
    target.tvSave = null;
    target.llQrBtn = null;
  }
}
