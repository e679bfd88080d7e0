package com.beltezo.android.zjcx.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

/**
 * Fills IconTextView's 4 bound fields; unbind() undoes it.
 */
public class IconTextView_ViewBinding implements Unbinder {
  private IconTextView target;

  @UiThread
  public IconTextView_ViewBinding(IconTextView target) {
    // The view itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public IconTextView_ViewBinding(IconTextView target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.text_detail = Utils.findRequiredViewAsType(source, R.id.text_detail, "field 'text_detail'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconTextView target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
    target.text_detail = null;
    target.layout = null;
  }
}
