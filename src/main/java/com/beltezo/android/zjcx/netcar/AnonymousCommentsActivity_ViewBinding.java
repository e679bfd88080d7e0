/*
 * Connects the view fields of AnonymousCommentsActivity to views found by id, and sends commit
 * button clicks to the activity's onClick through a debouncing listener. unbind clears every field
 * and the click listener. It may run only once: a second call throws IllegalStateException.
 */
package com.beltezo.android.zjcx.netcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class AnonymousCommentsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private AnonymousCommentsActivity target;

    /**
     * Keeps the commit button so that unbind can detach its click listener.
     */
    private View view7f0b0076;

    @UiThread
    public AnonymousCommentsActivity_ViewBinding(AnonymousCommentsActivity target) {
        // With no explicit root, the activity's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnonymousCommentsActivity_ViewBinding(final AnonymousCommentsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, when the id is missing or the view has a different
        // type.
        target.driverImg = Utils.findRequiredViewAsType(source, R.id.driver_img, "field 'driverImg'", ImageView.class);
        target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
        target.writeCommentRatingBar = Utils.findRequiredViewAsType(source, R.id.writeCommentRatingBar, "field 'writeCommentRatingBar'", RatingBar.class);
        target.commentInfoText = Utils.findRequiredViewAsType(source, R.id.comment_info_text, "field 'commentInfoText'", TextView.class);
        target.layoutCommentTag = Utils.findRequiredViewAsType(source, R.id.layout_comment_tag, "field 'layoutCommentTag'", LinearLayout.class);
        target.writeCommentEd = Utils.findRequiredViewAsType(source, R.id.write_comment_ed, "field 'writeCommentEd'", EditText.class);
        // The commit view is looked up once. It is then cast for the field and kept for later
        // removal of its listener; the description names both the field and the method so that
        // errors are clear.
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
        view7f0b0076 = view;
        // Taps in quick succession are dropped, so one press triggers a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnonymousCommentsActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the guard above trips on any later call.
        this.target = null;

        target.driverImg = null;
        target.driverName = null;
        target.writeCommentRatingBar = null;
        target.commentInfoText = null;
        target.layoutCommentTag = null;
        target.writeCommentEd = null;
        target.commit = null;
        target.recyclerView = null;

        // Detaching the listener drops the reference it holds to the activity.
        view7f0b0076.setOnClickListener(null);
        view7f0b0076 = null;
    }
}
