package com.beltezo.android.zjcx.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

/**
 * Fills AddPassengerDialog's 2 bound fields and routes clicks to onViewClicked; unbind() undoes
 * both.
 */
public class AddPassengerDialog_ViewBinding implements Unbinder {
  private AddPassengerDialog target;

  private View addPassengerBtnView;

  private View cancelActionView;

  private View okActionView;

  @UiThread
  public AddPassengerDialog_ViewBinding(AddPassengerDialog target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPassengerDialog_ViewBinding(final AddPassengerDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.prograssBar = Utils.findRequiredViewAsType(source, R.id.prograssBar, "field 'prograssBar'", ContentLoadingProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // From here on no field is bound; the view is kept only to detach its listener on unbind.
    view = Utils.findRequiredView(source, R.id.add_passenger_btn, "method 'onViewClicked'");
    addPassengerBtnView = view;
    // Debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_action, "method 'onViewClicked'");
    cancelActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_action, "method 'onViewClicked'");
    okActionView = view;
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
    AddPassengerDialog target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prograssBar = null;
    target.recyclerView = null;

    // Detaching the listeners drops their references to the dialog.
    addPassengerBtnView.setOnClickListener(null);
    addPassengerBtnView = null;
    cancelActionView.setOnClickListener(null);
    cancelActionView = null;
    okActionView.setOnClickListener(null);
    okActionView = null;
  }
}
