package com.base.app.util;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Typed access to the Prefs file. UNIQUE scope: every context opens the same "Prefs" file, so a
 * value written from one screen is read by all others.
 */
public final class Prefs_ extends SharedPreferencesHelper {

    public Prefs_(Context context) {
        super(context.getSharedPreferences("Prefs", 0));
    }

    public StringPrefField username() {
        // The key is the method name; "" is returned while nothing is stored.
        return stringField("username", "");
    }

    public StringPrefField inviteCode() {
        return stringField("inviteCode", "");
    }
}
