/*
 * Binds the reason ListView and commit button of CanceledCallCarActivity by id. Debounced commit
 * clicks go to commmit together with the clicked view, whose id drives that method's switch.
 * unbind nulls the fields and detaches the listener, and calling it twice throws
 * IllegalStateException.
 */
package com.beltezo.android.zjcx.netcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class CanceledCallCarActivity_ViewBinding implements Unbinder {
  private CanceledCallCarActivity target;

  private View view7f0b0076;

  @UiThread
  public CanceledCallCarActivity_ViewBinding(CanceledCallCarActivity target) {
    // Searches the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanceledCallCarActivity_ViewBinding(final CanceledCallCarActivity target, View source) {
    this.target = target;

    View view;
    target.feedbactList = Utils.findRequiredViewAsType(source, R.id.feedbact_list, "field 'feedbactList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commmit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    view7f0b0076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so commmit can check its id.
        target.commmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CanceledCallCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbactList = null;
    target.commit = null;

    view7f0b0076.setOnClickListener(null);
    view7f0b0076 = null;
  }
}
