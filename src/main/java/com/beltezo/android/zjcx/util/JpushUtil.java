/*
 * Registers the user id with the push library as both alias and single tag, skipping null or empty
 * ids. The tag set first goes through filterValidTags, and the result callback ignores the
 * outcome.
 */
package com.beltezo.android.zjcx.util;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.Set;

public class JpushUtil {

    public static void setJpushTag(Context context, String userId) {
        if (!TextUtils.isEmpty(userId)) {
            Set<String> set = new HashSet<String>();
            set.add(userId);
            JPushInterface.setAliasAndTags(context, userId, JPushInterface.filterValidTags(set), new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {

                }
            });
        }
    }
}
