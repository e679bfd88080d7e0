/*
 * Wraps CloseFinderImpl with a held Context; getInstance_ builds a new instance on each call, and
 * rebind replaces the Context, both then running the empty init_ hook.
 */
package com.base.app.finder.impl;

import android.content.Context;

public final class CloseFinderImpl_
    extends CloseFinderImpl
{

    private Context context_;

    private CloseFinderImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static CloseFinderImpl_ getInstance_(Context context) {
        return new CloseFinderImpl_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
