/*
 * Generic request callback, where T is bounded by JsonBaseModel and is the reply type handed to
 * onSuccess.
 */
package com.beltezo.android.zjcx.listener;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * 网络请求 回调
 */
public interface OnPostListener<T extends JsonBaseModel> {
    void onSuccess(T json);
    void onFailue(String msg);
}
