/*
 * Declares onDelSuccess and onDelError, two callbacks that take no arguments.
 */
package com.beltezo.android.zjcx.ui.iview;

public interface ICollectLinesView {
    void onDelSuccess();

    void onDelError();
}
