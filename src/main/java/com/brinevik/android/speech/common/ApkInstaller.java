/*
 * Shows a dialog on the held activity asking whether to fetch the speech component. Confirming
 * dismisses the dialog and then opens the store page for ENGINE_PACKAGE, while the negative button
 * or the back key only closes it. Like any dialog show, install has to run on the activity's UI
 * thread.
 */
package com.brinevik.android.speech.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 语音组件安装: asks the user to install the iFlytek speech component (语记,
 * com.iflytek.vflynote) and, on yes, opens its page in the app market.
 */
public class ApkInstaller {

    private static final String ENGINE_PACKAGE = "com.iflytek.vflynote";

    private Activity mActivity;

    public ApkInstaller(Activity activity) {
        mActivity = activity;
    }

    public void install() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("提示");
        builder.setMessage("检测到您未安装语记，语音播报需要语记。\n是否前往下载语记？");
        builder.setPositiveButton("确认前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissing before openMarket means the dialog is already gone when the store
                // opens or the toast appears.
                dialog.dismiss();
                openMarket();
            }
        });
        builder.setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.create().show();
    }

    /**
     * 打开应用市场中语记的页面; without any market app only a tip is shown.
     */
    private void openMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ENGINE_PACKAGE));
        // FLAG_ACTIVITY_NEW_TASK puts the store in its own task instead of on top of this
        // activity's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mActivity, "未找到应用市场，请手动安装语记", Toast.LENGTH_SHORT).show();
        }
    }
}
