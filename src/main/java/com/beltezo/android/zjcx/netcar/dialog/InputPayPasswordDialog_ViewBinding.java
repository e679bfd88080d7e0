/*
 * Binds InputPayPasswordDialog's password field and close area from a root view, and routes
 * debounced clicks on the close area to the dialog's onClick. The close view is kept so that
 * unbind can detach its listener and clear the bound fields. A second unbind throws.
 */
package com.beltezo.android.zjcx.netcar.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.ui.view.PwdEditText;

public class InputPayPasswordDialog_ViewBinding implements Unbinder {
    private InputPayPasswordDialog target;

    /**
     * Held only so that unbind can remove the click listener from the close area.
     */
    private View view2131755717;

    @UiThread
    public InputPayPasswordDialog_ViewBinding(InputPayPasswordDialog target) {
        // Searches from the window's decor view, which needs the layout to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputPayPasswordDialog_ViewBinding(final InputPayPasswordDialog target, View source) {
        this.target = target;

        View view;
        target.inputPasswordEt = Utils.findRequiredViewAsType(source, R.id.input_password_et, "field 'inputPasswordEt'", PwdEditText.class);
        view = Utils.findRequiredView(source, R.id.layout_close_btn, "field 'layoutCloseBtn' and method 'onClick'");
        target.layoutCloseBtn = Utils.castView(view, R.id.layout_close_btn, "field 'layoutCloseBtn'", LinearLayout.class);
        view2131755717 = view;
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
        InputPayPasswordDialog target = this.target;
        // Guards against a second unbind call after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputPasswordEt = null;
        target.layoutCloseBtn = null;

        view2131755717.setOnClickListener(null);
        view2131755717 = null;
    }
}
