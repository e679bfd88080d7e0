package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

/**
 * Fills TravelLineActivity's 1 bound field and routes clicks to onClick; unbind() undoes both.
 */
public class TravelLineActivity_ViewBinding implements Unbinder {
  private TravelLineActivity target;

  private View backHomeBtnView;

  @UiThread
  public TravelLineActivity_ViewBinding(TravelLineActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelLineActivity_ViewBinding(final TravelLineActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelLineActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backHomeBtn = null;

    // Detaching the listeners drops their references to the activity.
    backHomeBtnView.setOnClickListener(null);
    backHomeBtnView = null;
  }
}
