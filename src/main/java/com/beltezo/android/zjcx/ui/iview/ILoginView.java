/*
 * Declares showLoading and hideLoading, onReceiveSmsCode with a JsonBaseModel plus its error
 * variant, a general showFailedError string callback, and toMainActivity, which receives a
 * JsonLoginModel.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonLoginModel;

public interface ILoginView {
    void showLoading(String message);

    void onReceiveSmsCode(JsonBaseModel model);

    void onReceiveSmsCodeError(String message);

    void showFailedError(String s);

    void toMainActivity(JsonLoginModel loginModel);

    void hideLoading();
}
