/*
 * Declares an avatar callback that takes a server path string, an info update callback with its
 * error, a user-info error callback, and setUser, which takes a JsonUserInfoResult.
 */
package com.beltezo.android.zjcx.ui.iview;

import com.beltezo.android.zjcx.model.receive.JsonUserInfoResult;

public interface IMySettingView {

    void onUpdateAvatar(String serverPath);

    void onUpdateInfo();

    void onUpdateInfoError(String message);

    void getUserInfoError(String message);

    void setUser(JsonUserInfoResult user);
}
