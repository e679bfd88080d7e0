/*
 * Implements press-twice-to-exit. exitApp posts message 1000 at once and 1001 two seconds later:
 * the first 1000 arms clickOnce and shows a toast, and 1001 disarms it. A second press inside that
 * window cancels the pending 1001, finishes the activity and schedules 1002, which ends the
 * process.
 */
package com.beltezo.android.zjcx.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 处理连续点击两次退出应用的逻辑
 */
public class ExitAppHandler {
    private boolean clickOnce = false;
    private Activity mActivity;
    private static ExitAppHandler exitAppHandler;

    ExitAppHandler(Activity activity) {
        mActivity = activity;
    }

    /**
     * The instance is shared. Each call replaces the kept Activity with its argument.
     */
    public static ExitAppHandler getInstance(Activity activity) {
        if (exitAppHandler == null) {
            exitAppHandler = new ExitAppHandler(activity);
        }
        exitAppHandler.mActivity = activity;
        return exitAppHandler;
    }

    public void exitApp() {
        handler.sendEmptyMessage(1000);
        handler.sendEmptyMessageDelayed(1001, 2000);
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * object.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                if (clickOnce) {
                    handler.removeMessages(1001);
                    mActivity.finish();

                    // Any message other than 1000 or 1001, here 1002 half a second after finish,
                    // reaches System.exit(0).
                    sendEmptyMessageDelayed(1002, 500);
                }
                clickOnce = true;
                Toast.makeText(mActivity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1001) {
                clickOnce = false;
            } else {
                System.exit(0);
            }
            super.handleMessage(msg);
        }

    };
}
