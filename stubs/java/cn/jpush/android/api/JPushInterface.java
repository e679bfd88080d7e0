/*
 * Stand-in for JPush's cn.jpush.android.api.JPushInterface (JPush Android SDK). The real SDK
 * registers the device with JPush's servers and receives pushes from them. This one has no
 * server: it answers setAliasAndTags as set, and the other calls do nothing.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class JPushInterface {

    /** A tag holds letters, digits, '_', Chinese characters and the signs @!#$&*+=.| only. */
    private static final Pattern VALID_TAG = Pattern.compile("^[\\u4e00-\\u9fa5\\w@!#$&*+=.|]+$");
    /** A tag may take 40 bytes at most. */
    private static final int MAX_TAG_BYTES = 40;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /**
     * Returns the tags that are valid, in their order; the others are dropped.
     */
    public static Set<String> filterValidTags(Set<String> tags) {
        Set<String> valid = new LinkedHashSet<String>();
        if (tags == null) {
            return valid;
        }
        for (String tag : tags) {
            if (tag != null && VALID_TAG.matcher(tag).matches()
                    && tag.getBytes(Charset.forName("UTF-8")).length <= MAX_TAG_BYTES) {
                valid.add(tag);
            }
        }
        return valid;
    }

    /**
     * Answers code 0 on the main thread, as JPush answers later and not inside the call.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }
}
