/*
 * Declares a single callback, onChanged, which takes no arguments and so carries no result data.
 */
package com.beltezo.android.zjcx.ui.iview;

public interface IChangeNameView {
    void onChanged();
}
