/*
 * Declares an avatar callback that takes a path, an error callback, and getAActivity, which
 * returns an Android Activity.
 */
package com.beltezo.android.zjcx.ui.iview;

import android.app.Activity;

public interface IUserView {

    void onUpdateAvatar(String path);

    void onUpdateInfoError(String message);

    Activity getAActivity();
}
