package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

/**
 * Fills SearchPoiActivity's 4 bound fields and routes clicks to onViewClicked; unbind() undoes
 * both.
 */
public class SearchPoiActivity_ViewBinding implements Unbinder {
  private SearchPoiActivity target;

  private View btnBackView;

  @UiThread
  public SearchPoiActivity_ViewBinding(SearchPoiActivity target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPoiActivity_ViewBinding(final SearchPoiActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", AppCompatEditText.class);
    target.searchHistoryTx = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistoryTx'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.cleanHisBtn = Utils.findRequiredViewAsType(source, R.id.clean_his_btn, "field 'cleanHisBtn'", TextView.class);
    // From here on no field is bound; the view is kept only to detach its listener on unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // Debounced, so a quick double tap reaches onViewClicked once.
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
    SearchPoiActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.searchHistoryTx = null;
    target.recyclerView = null;
    target.cleanHisBtn = null;

    // Detaching the listeners drops their references to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
