/*
 * Two outcomes: success carries no data, and failure carries only a message string.
 */
package com.beltezo.android.zjcx.listener;

/**
 * 重置密码回调
 */
public interface OnChangePasswordListener {
    void onChangeSuccess();
    void onChangeFailed(String msg);
}
