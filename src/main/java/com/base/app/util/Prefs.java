package com.base.app.util;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * App-wide preferences of the signed-in user, kept in one file ("Prefs") for every screen. The
 * generated Prefs_ gives typed access to each value; an unset value reads as "".
 */
@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface Prefs {

    // 用户名
    String username();

    // 邀请码
    String inviteCode();
}
