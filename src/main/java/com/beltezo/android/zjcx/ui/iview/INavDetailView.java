/*
 * Declares a callback for a JsonTransferModel result and a failure callback that takes a string.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonTransferModel;

public interface INavDetailView {
    void onFailed(String s);

    void onSuccessRequest(JsonTransferModel jsonTransferModel);
}
