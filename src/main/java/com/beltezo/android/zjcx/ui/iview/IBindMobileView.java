/*
 * Declares three operations, each with a success callback and an error callback that takes a
 * string, plus showLoading with a message and a matching hideLoading.
 */
package com.beltezo.android.zjcx.ui.iview;

public interface IBindMobileView {
    void onVerifyMobileSuccess();

    void onVerifyMobileError(String error);

    void onReceiveSmsCode();

    void onReceiveSmsCodeError(String error);

    void onBindMobile();

    void onBindMobileError(String error);

    void showLoading(String message);

    void hideLoading();
}
