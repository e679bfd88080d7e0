/*
 * Builds an Intent through chained calls and launches it from the held context, from a fragment,
 * or for a result. A target class must be set first, through the two-argument constructor or
 * build, because until then intent is null and extra or start calls fail.
 */
package com.beltezo.android.zjcx.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.ArrayMap;

import java.io.Serializable;
import java.util.Map;

/**
 * Intent Builder.
 */

public class IntentBuilder {
    Intent intent;
    /**
     * Context used by this builder to create and launch its intent.
     */
    Context activity;

    public static IntentBuilder newBuilder(Context act) {
        return new IntentBuilder(act);
    }

    public static IntentBuilder newBuilder(Context act,
                                           Class clz) {
        return new IntentBuilder(act, clz);
    }

    public IntentBuilder(Context act) {
        activity = act;
    }

    public IntentBuilder(Context act,
                         Class clz) {
        activity = act;
        intent = new Intent(activity, clz);
    }

    public IntentBuilder build(Class clz) {
        // Calling build again replaces the intent and drops any extras added before it.
        intent = new Intent(activity, clz);
        return this;
    }

    public IntentBuilder extra(String key, String arg) {
        intent.putExtra(key, arg);
        return this;
    }

    public IntentBuilder extra(String key, Serializable arg) {
        intent.putExtra(key, arg);
        return this;
    }

    public IntentBuilder extra(String key, int arg) {
        intent.putExtra(key, arg);
        return this;
    }

    public IntentBuilder extra(String key, long arg) {
        intent.putExtra(key, arg);
        return this;
    }

    public IntentBuilder extra(String key, double arg) {
        intent.putExtra(key, arg);
        return this;
    }

    public IntentBuilder extra(String key, Parcelable arg) {
        intent.putExtra(key, arg);
        return this;
    }

    public IntentBuilder extra(Map<String, String> arg) {
        // Each entry becomes a String extra, and a key already present is overwritten.
        for (String key : arg.keySet()) {
            intent.putExtra(key, arg.get(key));
        }

        return this;
    }

    public IntentBuilder extra(ArrayMap<String, String> arg) {
        for (String key : arg.keySet()) {
            intent.putExtra(key, arg.get(key));
        }

        return this;
    }

    public void start() {
        activity.startActivity(intent);
    }

    /**
     * The held context must be an Activity, or the cast throws ClassCastException.
     */
    public void startForResult(int reqCode) {
        ((Activity) activity).startActivityForResult(intent, reqCode);
    }

    /**
     * The result is delivered to the fragment's onActivityResult rather than to the context.
     */
    public void startForResultFromFragment(Fragment f, int reqCode) {
        f.startActivityForResult(intent, reqCode);
    }
}
