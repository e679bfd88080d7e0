/*
 * Success hands over the parsed JsonRegisterModel, and failure hands over only a message string.
 */
package com.beltezo.android.zjcx.listener;

import com.beltezo.android.zjcx.model.receive.JsonRegisterModel;

/**
 * 注册回调
 */
public interface OnRegisterListener {
    void onRegisterSuccess(JsonRegisterModel json);

    void onRegisterFailed(String msg);
}
