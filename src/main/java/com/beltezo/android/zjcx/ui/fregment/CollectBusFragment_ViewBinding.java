/*
 * Binds CollectBusFragment's three view fields to the views found by id under the given root view,
 * and clears them again on unbind. findRequiredViewAsType fails in the constructor if a view is
 * missing or has another type. unbind may run only once: a second call throws
 * IllegalStateException because target is already null, and the fragment's fields must not be used
 * after unbinding.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class CollectBusFragment_ViewBinding implements Unbinder {
  private CollectBusFragment target;

  @UiThread
  public CollectBusFragment_ViewBinding(CollectBusFragment target, View source) {
    this.target = target;

    target.defaultCollect = Utils.findRequiredViewAsType(source, R.id.default_collect, "field 'defaultCollect'", ImageView.class);
    target.collectBusListview = Utils.findRequiredViewAsType(source, R.id.bus_line_list, "field 'collectBusListview'", RecyclerView.class);
    target.deleteHint = Utils.findRequiredViewAsType(source, R.id.delete_hint, "field 'deleteHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectBusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultCollect = null;
    target.collectBusListview = null;
    target.deleteHint = null;
  }
}
