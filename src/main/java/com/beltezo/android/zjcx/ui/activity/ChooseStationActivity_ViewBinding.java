/*
 * Binds ChooseStationActivity's index layout, search box and cancel-action click to views found
 * under a root view, and releases those links in unbind. The single-argument constructor uses the
 * window's decor view as that root.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class ChooseStationActivity_ViewBinding implements Unbinder {
  private ChooseStationActivity target;

  private View cancelActionView;

  @UiThread
  public ChooseStationActivity_ViewBinding(ChooseStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseStationActivity_ViewBinding(final ChooseStationActivity target, View source) {
    this.target = target;

    // Required lookups fail when no view has the id or it is of another type, naming the field in
    // the message.
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_action, "method 'onViewClicked'");
    cancelActionView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseStationActivity target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields and
    // the click listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexableLayout = null;
    target.searchBar = null;

    cancelActionView.setOnClickListener(null);
    cancelActionView = null;
  }
}
