/*
 * Butter Knife binding for BusTimeTableActivity. The constructor looks up the bound views in a
 * root view, which is the window's decor view by default, and assigns them to the activity's
 * fields. It also wires back_home_btn to the activity's onClick() through a
 * DebouncingOnClickListener. unbind() clears those fields and the click listener, and a second
 * unbind() call throws IllegalStateException.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class BusTimeTableActivity_ViewBinding implements Unbinder {
  private BusTimeTableActivity target;

  /**
   * The back button is kept so that unbind() can remove its click listener.
   */
  private View view2131755243;

  @UiThread
  public BusTimeTableActivity_ViewBinding(BusTimeTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusTimeTableActivity_ViewBinding(final BusTimeTableActivity target, View source) {
    this.target = target;

    View view;
    target.routeName = Utils.findRequiredViewAsType(source, R.id.route_name, "field 'routeName'", TextView.class);
    target.stopName = Utils.findRequiredViewAsType(source, R.id.stop_name, "field 'stopName'", TextView.class);
    target.tableListLayout = Utils.findRequiredViewAsType(source, R.id.table_list_layout, "field 'tableListLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.bus_title_table, "field 'title'", TextView.class);
    // findRequiredView throws if the id is missing, with a message that names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.back_home_btn, "field 'backHomeBtn' and method 'onClick'");
    target.backHomeBtn = Utils.castView(view, R.id.back_home_btn, "field 'backHomeBtn'", ImageView.class);
    view2131755243 = view;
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
    BusTimeTableActivity target = this.target;
    // A null target means unbind() already ran, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routeName = null;
    target.stopName = null;
    target.tableListLayout = null;
    target.title = null;
    target.backHomeBtn = null;

    // Detaching the listener stops the button from calling into the unbound activity.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
  }
}
