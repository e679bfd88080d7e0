/*
 * Declares a single callback, onDeleteSuccess, which takes no arguments and carries no result
 * data.
 */
package com.beltezo.android.zjcx.ui.iview;

public interface ICollectBusView {
    void onDeleteSuccess();
}
