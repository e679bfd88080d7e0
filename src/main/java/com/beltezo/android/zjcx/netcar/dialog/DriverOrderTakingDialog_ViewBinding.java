/*
 * Binds DriverOrderTakingDialog's annotated view fields and click handling from a root view. The
 * constructor looks up each required view by id, casts it into the dialog's field, and routes
 * clicks on close and share to the dialog's onClick. The two clickable views are kept so that
 * unbind can detach their listeners and null every bound field. unbind works only once.
 */
package com.beltezo.android.zjcx.netcar.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class DriverOrderTakingDialog_ViewBinding implements Unbinder {
    private DriverOrderTakingDialog target;

    /**
     * These keep the clickable views so that unbind can remove their listeners after the dialog's
     * own fields have been cleared.
     */
    private View view2131755694;
    private View view2131755702;

    @UiThread
    public DriverOrderTakingDialog_ViewBinding(DriverOrderTakingDialog target) {
        // Uses the window's decor view as the search root, so the layout has to be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DriverOrderTakingDialog_ViewBinding(final DriverOrderTakingDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the description string names the field and
        // method in that failure message.
        view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onClick'");
        target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
        view2131755694 = view;
        // The debouncing listener drops rapid repeat clicks and then forwards the click to the
        // dialog's onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.driverAvatar = Utils.findRequiredViewAsType(source, R.id.driver_avatar, "field 'driverAvatar'", ImageView.class);
        target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
        target.driverCarId = Utils.findRequiredViewAsType(source, R.id.driver_car_id, "field 'driverCarId'", TextView.class);
        target.passengerStartTime = Utils.findRequiredViewAsType(source, R.id.passenger_start_time, "field 'passengerStartTime'", TextView.class);
        target.passengerCommentEt = Utils.findRequiredViewAsType(source, R.id.passenger_comment_et, "field 'passengerCommentEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.share_order, "field 'shareOrder' and method 'onClick'");
        target.shareOrder = Utils.castView(view, R.id.share_order, "field 'shareOrder'", TextView.class);
        view2131755702 = view;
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
        DriverOrderTakingDialog target = this.target;
        // A second unbind call throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeBtn = null;
        target.driverAvatar = null;
        target.driverName = null;
        target.driverCarId = null;
        target.passengerStartTime = null;
        target.passengerCommentEt = null;
        target.shareOrder = null;

        // Detaching the listener drops the anonymous listener's reference to the dialog.
        view2131755694.setOnClickListener(null);
        view2131755694 = null;
        view2131755702.setOnClickListener(null);
        view2131755702 = null;
    }
}
