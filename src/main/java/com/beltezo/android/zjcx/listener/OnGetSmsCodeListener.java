/*
 * On success the implementer gets the parsed JsonBaseModel; on failure it gets only a message
 * string.
 */
package com.beltezo.android.zjcx.listener;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * 获取短信验证码回调
 */
public interface OnGetSmsCodeListener {
    void onGetSmsCodeSuccess(JsonBaseModel json);
    void onGetSmsCodeFailed(String msg);
}
