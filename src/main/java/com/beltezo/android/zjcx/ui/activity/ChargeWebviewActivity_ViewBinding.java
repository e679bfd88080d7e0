package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

/**
 * Fills ChargeWebviewActivity's 3 bound fields and routes clicks to onClick; unbind() undoes both.
 */
public class ChargeWebviewActivity_ViewBinding implements Unbinder {
  private ChargeWebviewActivity target;

  private View backHomeBtnView;

  @UiThread
  public ChargeWebviewActivity_ViewBinding(ChargeWebviewActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeWebviewActivity_ViewBinding(final ChargeWebviewActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.wView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'wView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_home_btn, "field 'backHomeBtn' and method 'onClick'");
    target.backHomeBtn = Utils.castView(view, R.id.back_home_btn, "field 'backHomeBtn'", ImageView.class);
    backHomeBtnView = view;
    // Debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeWebviewActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wView = null;
    target.backHomeBtn = null;
    target.pb = null;

    // Detaching the listeners drops their references to the activity.
    backHomeBtnView.setOnClickListener(null);
    backHomeBtnView = null;
  }
}
