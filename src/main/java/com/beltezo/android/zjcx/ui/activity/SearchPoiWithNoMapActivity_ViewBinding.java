/*
 * Binds the search-history label and the clear button of SearchPoiWithNoMapActivity by view id
 * when constructed, and sets both fields back to null in unbind.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class SearchPoiWithNoMapActivity_ViewBinding implements Unbinder {
  private SearchPoiWithNoMapActivity target;

  @UiThread
  public SearchPoiWithNoMapActivity_ViewBinding(SearchPoiWithNoMapActivity target) {
    // The one-argument form looks the views up in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPoiWithNoMapActivity_ViewBinding(SearchPoiWithNoMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, when the id is missing or the view has
    // another type.
    target.searchHistoryTx = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistoryTx'", TextView.class);
    target.cleanHisBtn = Utils.findRequiredViewAsType(source, R.id.clean_his_btn, "field 'cleanHisBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPoiWithNoMapActivity target = this.target;
    // Unbinding is allowed only once, because target is cleared here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHistoryTx = null;
    target.cleanHisBtn = null;
  }
}
