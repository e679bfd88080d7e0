/*
 * Binds CommentRouteInfoDialog's annotated view fields to the views under a given root, wires the
 * commit button to the dialog's onClick(), and undoes all of it in unbind. The one-argument
 * constructor uses the dialog window's decor view as the root, so it has to run after the content
 * view is set.
 */
package com.beltezo.android.zjcx.netcar.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class CommentRouteInfoDialog_ViewBinding implements Unbinder {
    private CommentRouteInfoDialog target;

    /**
     * Kept so unbind can detach the click listener after the target's commit field has been
     * cleared.
     */
    private View commitView;

    @UiThread
    public CommentRouteInfoDialog_ViewBinding(CommentRouteInfoDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentRouteInfoDialog_ViewBinding(final CommentRouteInfoDialog target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has a different type, so a
        // layout missing any of these ids fails at bind time.
        target.writeCommentRatingBar = Utils.findRequiredViewAsType(source, R.id.writeCommentRatingBar, "field 'writeCommentRatingBar'", RatingBar.class);
        target.commentRatingBarState = Utils.findRequiredViewAsType(source, R.id.comment_rating_bar_state, "field 'commentRatingBarState'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
        commitView = view;
        // The debouncing listener ignores further clicks arriving in quick succession, which
        // limits repeated submits from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.layoutCommentTag = Utils.findRequiredViewAsType(source, R.id.layout_comment_tag, "field 'layoutCommentTag'", LinearLayout.class);
        target.writeCommentEd = Utils.findRequiredViewAsType(source, R.id.write_comment_ed, "field 'writeCommentEd'", EditText.class);
        target.llCommentMain = Utils.findRequiredViewAsType(source, R.id.ll_comment_main, "field 'llCommentMain'", LinearLayout.class);
        target.tvCommentSuccess = Utils.findRequiredViewAsType(source, R.id.tv_comment_success, "field 'tvCommentSuccess'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentRouteInfoDialog target = this.target;
        // Unbinding twice throws, since the first call clears target; the fields are nulled and
        // the listener removed so the binder no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.writeCommentRatingBar = null;
        target.commentRatingBarState = null;
        target.recyclerView = null;
        target.commit = null;
        target.layoutCommentTag = null;
        target.writeCommentEd = null;
        target.llCommentMain = null;
        target.tvCommentSuccess = null;

        commitView.setOnClickListener(null);
        commitView = null;
    }
}
