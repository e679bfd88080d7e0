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
 * Fills ChooseTakeTicketPeopleDialog's 2 bound fields and routes clicks to onViewClicked; unbind()
 * undoes both.
 */
public class ChooseTakeTicketPeopleDialog_ViewBinding implements Unbinder {
  private ChooseTakeTicketPeopleDialog target;

  private View addPassengerBtnView;

  private View okActionView;

  private View cancelActionView;

  @UiThread
  public ChooseTakeTicketPeopleDialog_ViewBinding(ChooseTakeTicketPeopleDialog target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTakeTicketPeopleDialog_ViewBinding(final ChooseTakeTicketPeopleDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.prograssBar = Utils.findRequiredViewAsType(source, R.id.prograssBar, "field 'prograssBar'", ContentLoadingProgressBar.class);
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
    view = Utils.findRequiredView(source, R.id.ok_action, "method 'onViewClicked'");
    okActionView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTakeTicketPeopleDialog target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.prograssBar = null;

    // Detaching the listeners drops their references to the dialog.
    addPassengerBtnView.setOnClickListener(null);
    addPassengerBtnView = null;
    okActionView.setOnClickListener(null);
    okActionView = null;
    cancelActionView.setOnClickListener(null);
    cancelActionView = null;
  }
}
