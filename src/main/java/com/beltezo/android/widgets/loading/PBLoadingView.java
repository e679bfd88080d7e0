/*
 * Wraps a lazily built, untitled Dialog that holds a spinner and one line of text on a dark
 * rounded panel. showLoading and refreshMessage both build it on demand through createDialog,
 * which sets messageView and dialog together. hideLoadingNoRelease only dismisses it, while
 * release and hideLoading also drop both references, so the next show rebuilds them with fresh
 * views.
 */
package com.beltezo.android.widgets.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的提示框: 一个转圈和一行文字.
 * The dialog is built on first show and kept until hideLoading or release, so
 * hideLoadingNoRelease followed by showLoading reuses it. Call from the main thread.
 */
public class PBLoadingView {

    private Context mContext;
    /**
     * Null until the first showLoading or refreshMessage call and again after release; messageView
     * is non-null exactly when this is.
     */
    private Dialog dialog;
    private TextView messageView;

    public PBLoadingView(Context context) {
        mContext = context;
    }

    public void showLoading(String message) {
        showLoading(message, false);
    }

    /**
     * @param cancelable 是否可以按返回键关闭
     */
    public void showLoading(String message, boolean cancelable) {
        // Returns without showing when the context is an Activity that is already finishing, so no
        // dialog window is opened for it; other contexts are not checked.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (dialog == null) {
            createDialog();
        }
        // Applied on every call, so a second showLoading on a visible dialog can turn back-key
        // dismissal on or off.
        dialog.setCancelable(cancelable);
        refreshMessage(message);
        // Calls show only when the dialog is hidden, so repeated calls just update the text and
        // the cancel flag.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 更新提示文字, 空文字时只显示转圈
     */
    public void refreshMessage(String message) {
        // Builds the dialog if needed but does not show it; a later showLoading replaces this text
        // with its own message.
        if (dialog == null) {
            createDialog();
        }
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 关闭并释放提示框
     */
    public void hideLoading() {
        release();
    }

    /**
     * 关闭提示框, 保留以便再次显示
     */
    public void hideLoadingNoRelease() {
        // Does nothing when the dialog was never built or is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 关闭提示框并释放, 之后再 showLoading 会重新创建
     */
    public void release() {
        hideLoadingNoRelease();
        dialog = null;
        messageView = null;
    }

    private void createDialog() {
        int padding = dp(16);

        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(8));
        content.setBackground(background);

        ProgressBar progressBar = new ProgressBar(mContext);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(32), dp(32)));

        messageView = new TextView(mContext);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(12);
        content.addView(messageView, textParams);

        dialog = new Dialog(mContext);
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(false);
        // The window background is made transparent so that only the rounded panel shows around
        // the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }
}
