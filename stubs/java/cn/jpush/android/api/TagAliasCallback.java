/*
 * Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (JPush Android SDK): the answer to
 * JPushInterface.setAliasAndTags. code 0 means the alias and tags were set.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
