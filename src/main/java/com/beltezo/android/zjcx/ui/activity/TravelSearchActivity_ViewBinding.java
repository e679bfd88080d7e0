/*
 * Connects TravelSearchActivity to its layout. The constructor looks up five views by id, casts
 * them into the activity's fields, and puts debounced click listeners on the cancel and filter
 * views that forward to the activity's onClick. unbind undoes this once by nulling the fields and
 * removing both listeners; a second call throws.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class TravelSearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private TravelSearchActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View cancelActionView;
  private View filtrateView;

  @UiThread
  public TravelSearchActivity_ViewBinding(TravelSearchActivity target) {
    // Searches from the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelSearchActivity_ViewBinding(final TravelSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view has another
    // type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.travel_search_ListView, "field 'listView'", ListView.class);
    // Found and cast in two steps because the same view also receives the listener.
    view = Utils.findRequiredView(source, R.id.cancel_action, "field 'cancelAction' and method 'onClick'");
    target.cancelAction = Utils.castView(view, R.id.cancel_action, "field 'cancelAction'", AppCompatTextView.class);
    cancelActionView = view;
    // Forwards the tapped view to onClick, which tells cancel from filter by id; the debouncing
    // drops taps that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.defaultTv = Utils.findRequiredViewAsType(source, R.id.default_tv, "field 'defaultTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filtrate_img, "field 'filtrateBtn' and method 'onClick'");
    target.filtrateBtn = Utils.castView(view, R.id.filtrate_img, "field 'filtrateBtn'", ImageView.class);
    filtrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar_travel, "field 'searchBar'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.cancelAction = null;
    target.defaultTv = null;
    target.filtrateBtn = null;
    target.searchBar = null;

    // Removing the listeners drops their hold on the activity.
    cancelActionView.setOnClickListener(null);
    cancelActionView = null;
    filtrateView.setOnClickListener(null);
    filtrateView = null;
  }
}
