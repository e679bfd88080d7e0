/*
 * Declares only an accessor that returns an Android Context, with no callbacks.
 */
package com.beltezo.android.zjcx.ui.iview;

import android.content.Context;

public interface IIndexView {
    Context getContext();
}
