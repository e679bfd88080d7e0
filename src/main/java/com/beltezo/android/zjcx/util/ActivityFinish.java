/*
 * Keeps one shared, lazily created map from string keys to activities so several screens can be
 * finished together. add replaces any activity already stored under the same key, and clean
 * finishes every stored activity but leaves them in the map.
 */
package com.beltezo.android.zjcx.util;

import android.app.Activity;
import android.support.v4.util.ArrayMap;

/**
 * 依次finish的Activity的集合
 * @see ActivityFinish#add(String, Activity) 相同的key会覆盖
 */

public class ActivityFinish {
    private static ActivityFinish Instance;
    private ArrayMap<String, Activity> activityArrayMap = new ArrayMap<String, Activity>();

    public static ActivityFinish getInstance() {
        if (Instance == null) Instance = new ActivityFinish();
        return Instance;
    }

    private ActivityFinish() {
    }

    public void clean() {
        for (Activity activity : activityArrayMap.values()) {
            activity.finish();
        }
    }

    public void add(String key, Activity activity) {
        activityArrayMap.put(key, activity);
    }

    public void remove(String key) {
        activityArrayMap.remove(key);
    }

}
