/*
 * Wires the identity-card keypad of IdentityCardInputDialog to a single handler, onViewClicked.
 * There are thirteen keys: eleven character keys (input_1 to input_9, input_x, input_0) plus
 * delete and complete. The constructor looks up each key under the given root, keeps it in a field
 * and gives it its own debounced listener. unbind() later walks the same fields to remove those
 * listeners. No view is stored into the dialog itself, so the dialog reaches its keys only through
 * the views passed to onViewClicked.
 */
package com.beltezo.android.zjcx.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

/**
 * Routes IdentityCardInputDialog's clicks to onViewClicked; unbind() undoes it.
 */
public class IdentityCardInputDialog_ViewBinding implements Unbinder {
  /**
   * The dialog receiving clicks; it is non-null from construction until the first unbind, and that
   * null is the only sign of a finished binding.
   */
  private IdentityCardInputDialog target;

  /**
   * Each key field holds its view from the constructor until unbind detaches the listener and sets
   * the field back to null.
   */
  private View input1View;

  private View input2View;

  private View input3View;

  private View input4View;

  private View input5View;

  private View input6View;

  private View input7View;

  private View input8View;

  private View input9View;

  /**
   * Holds the input_x key, the one character key not named by a digit.
   */
  private View inputXView;

  private View input0View;

  /**
   * The delete and complete keys are not character keys, yet they share the same handler as the
   * eleven character keys.
   */
  private View deleteView;

  private View completeView;

  @UiThread
  public IdentityCardInputDialog_ViewBinding(IdentityCardInputDialog target) {
    // Looks the ids up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keys are looked up in a fixed order, and each lookup throws if its id is missing under source,
   * so a layout missing one key fails construction outright.
   */
  @UiThread
  public IdentityCardInputDialog_ViewBinding(final IdentityCardInputDialog target, View source) {
    // Stored before any lookup so that every listener below can reach the dialog.
    this.target = target;

    // Reused for each key; the lasting reference goes into the matching field.
    View view;
    // No field is bound to these ids; each view is kept only to detach its listener on unbind.
    view = Utils.findRequiredView(source, R.id.input_1, "method 'onViewClicked'");
    input1View = view;
    // Debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the key that was tapped, and it is the only thing telling the shared handler which
        // of the thirteen keys fired.
        target.onViewClicked(p0);
      }
    });
    // The same three steps follow for every remaining key, and each key gets its own listener
    // instance.
    view = Utils.findRequiredView(source, R.id.input_2, "method 'onViewClicked'");
    input2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_3, "method 'onViewClicked'");
    input3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_4, "method 'onViewClicked'");
    input4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_5, "method 'onViewClicked'");
    input5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_6, "method 'onViewClicked'");
    input6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_7, "method 'onViewClicked'");
    input7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_8, "method 'onViewClicked'");
    input8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_9, "method 'onViewClicked'");
    input9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input_x key goes to the same handler as the digits, so onViewClicked must treat it as a
    // character too.
    view = Utils.findRequiredView(source, R.id.input_x, "method 'onViewClicked'");
    inputXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_0, "method 'onViewClicked'");
    input0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Delete is routed to the same method, so edits as well as input pass through onViewClicked.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Complete is bound last; if any earlier lookup threw, this listener is never set.
    view = Utils.findRequiredView(source, R.id.complete, "method 'onViewClicked'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once, after the constructor finished; every key field is dereferenced without
   * a null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listeners are detached, so any later call stops at the guard above.
    target = null;

    // Detaching the listeners drops their references to the dialog.
    input1View.setOnClickListener(null);
    // Dropping the field releases this binding's hold on the key view.
    input1View = null;
    input2View.setOnClickListener(null);
    input2View = null;
    input3View.setOnClickListener(null);
    input3View = null;
    input4View.setOnClickListener(null);
    input4View = null;
    input5View.setOnClickListener(null);
    input5View = null;
    input6View.setOnClickListener(null);
    input6View = null;
    input7View.setOnClickListener(null);
    input7View = null;
    input8View.setOnClickListener(null);
    input8View = null;
    input9View.setOnClickListener(null);
    input9View = null;
    inputXView.setOnClickListener(null);
    inputXView = null;
    input0View.setOnClickListener(null);
    input0View = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    // Complete is detached last, mirroring the order in which the keys were bound.
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
