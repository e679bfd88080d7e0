/*
 * Binds the rating bar found under a CommentDialog's window decor view into that dialog's
 * writeCommentRatingBar field, and clears the field again on unbind.
 */
package com.beltezo.android.zjcx.netcar.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class CommentDialog_ViewBinding implements Unbinder {
    private CommentDialog target;

    @UiThread
    public CommentDialog_ViewBinding(CommentDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentDialog_ViewBinding(CommentDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view found is not a RatingBar.
        target.writeCommentRatingBar = Utils.findRequiredViewAsType(source, R.id.writeCommentRatingBar, "field 'writeCommentRatingBar'", RatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDialog target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.writeCommentRatingBar = null;
    }
}
