package com.base.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Layouts name this class (dialog_notice). CacheImageView has no injected views, so it only
 * tracks its first onFinishInflate.
 */
public final class CacheImageView_
    extends CacheImageView {

    private boolean alreadyInflated_ = false;

    public CacheImageView_(Context context) {
        super(context);
        init_();
    }

    public CacheImageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Factory for creating the view from code; onFinishInflate only fires on its own for views
     * inflated from XML, so it is called here.
     */
    public static CacheImageView build(Context context) {
        CacheImageView_ instance = new CacheImageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static CacheImageView build(Context context, AttributeSet attrs) {
        CacheImageView_ instance = new CacheImageView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
        }
        super.onFinishInflate();
    }

    private void init_() {
    }
}
