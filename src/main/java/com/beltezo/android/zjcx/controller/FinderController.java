/*
 * Holds a UserFinder and returns it from getUserFinder, keeping that call's int arguments in
 * threadId.
 */
package com.beltezo.android.zjcx.controller;

import com.beltezo.android.zjcx.finder.UserFinder;

public class FinderController {
    UserFinder mUserFinder;

    private int[] threadId;

    public UserFinder getUserFinder(int... defaultVal) {
        threadId = defaultVal;
        return mUserFinder;
    }
}
