/*
 * Shows a toast at once when called on the main thread; otherwise it posts the same Toast.makeText
 * call to a static Handler on the main looper.
 */
package com.beltezo.android.widgets.loading;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 提示. May be called from any thread; the toast is shown on the main thread.
 */
public class PBToast {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShortToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId, int duration) {
        // The string resource is resolved on the calling thread, before any posting.
        showToast(context, context.getString(resId), duration);
    }

    public static void showToast(final Context context, final String message, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration).show();
        } else {
            // The captured context, message and duration are used later on the main thread, so the
            // toast can appear after this method has returned.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, duration).show();
                }
            });
        }
    }
}
