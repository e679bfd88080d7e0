/*
 * Success passes the parsed JsonLoginModel, and failure passes only a message string.
 */
package com.beltezo.android.zjcx.listener;

import com.beltezo.android.zjcx.model.receive.JsonLoginModel;

/**
 * 登陆回调
 */
public interface OnLoginListener {
    void loginSuccess(JsonLoginModel json);
    void loginFailed(String msg);
}
