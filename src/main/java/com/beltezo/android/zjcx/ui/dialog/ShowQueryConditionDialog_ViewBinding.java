/*
 * Wires the dialog's six check boxes and two buttons to the views under a given root, which
 * defaults to the window's decor view, so binding only works once the layout has been set. Both
 * buttons share one click path into the dialog's onClick, which tells them apart by view id.
 * unbind releases the fields and listeners and may be called only once.
 */
package com.beltezo.android.zjcx.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class ShowQueryConditionDialog_ViewBinding implements Unbinder {
  private ShowQueryConditionDialog target;

  private View queryCancelActionView;
  private View queryOkActionView;

  @UiThread
  public ShowQueryConditionDialog_ViewBinding(ShowQueryConditionDialog target) {
    // Uses the decor view so the lookups cover the whole window; calling this before
    // setContentView fails because the required views do not exist yet.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowQueryConditionDialog_ViewBinding(final ShowQueryConditionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when an id is missing or its view
    // has a different type.
    target.checkBoxPaid = Utils.findRequiredViewAsType(source, R.id.check_box_paid, "field 'checkBoxPaid'", CheckBox.class);
    target.checkBoxUnpaid = Utils.findRequiredViewAsType(source, R.id.check_box_unpaid, "field 'checkBoxUnpaid'", CheckBox.class);
    target.checkBoxRefunded = Utils.findRequiredViewAsType(source, R.id.check_box_refunded, "field 'checkBoxRefunded'", CheckBox.class);
    target.checkBoxRefunding = Utils.findRequiredViewAsType(source, R.id.check_box_refunding, "field 'checkBoxRefunding'", CheckBox.class);
    target.checkBoxCanceled = Utils.findRequiredViewAsType(source, R.id.check_box_canceled, "field 'checkBoxCanceled'", CheckBox.class);
    target.checkBoxPayFailed = Utils.findRequiredViewAsType(source, R.id.check_box_pay_failed, "field 'checkBoxPayFailed'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.query_cancel_action, "method 'onClick'");
    queryCancelActionView = view;
    // Butterknife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_ok_action, "method 'onClick'");
    queryOkActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowQueryConditionDialog target = this.target;
    // Clearing target first makes a second call throw instead of acting on stale references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxPaid = null;
    target.checkBoxUnpaid = null;
    target.checkBoxRefunded = null;
    target.checkBoxRefunding = null;
    target.checkBoxCanceled = null;
    target.checkBoxPayFailed = null;

    // The listeners are removed so the views no longer hold a reference back to the dialog.
    queryCancelActionView.setOnClickListener(null);
    queryCancelActionView = null;
    queryOkActionView.setOnClickListener(null);
    queryOkActionView = null;
  }
}
