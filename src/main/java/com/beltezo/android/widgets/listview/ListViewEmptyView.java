/*
 * Builds one vertical, centred column of four children (a spinner, an image, a grey caption and a
 * refresh button) and switches it between loading, empty and error states by changing which
 * children are visible. Each public show method passes the image and caption to showContent or
 * showText, then sets the spinner and button itself, so each state fully replaces the one before.
 */
package com.beltezo.android.widgets.listview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表的空白页: 加载中、无数据的图片和文字、或带刷新按钮的出错提示.
 * Set it as the list's empty view; the list shows it only while its adapter is empty. It starts
 * blank, and hide() blanks it again.
 */
public class ListViewEmptyView extends LinearLayout {

    /**
     * Created once in the constructor and never replaced; the show methods change only their
     * visibility and content.
     */
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;
    private Button refreshButton;

    /**
     * @param listView the list this view stands in for when it has no rows
     */
    public ListViewEmptyView(Context context, ListView listView) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Children are added in display order, so the column reads spinner, image, caption, button
        // from top to bottom.
        progressBar = new ProgressBar(getContext());
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        imageView = new ImageView(getContext());
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(10);
        addView(textView, textParams);

        refreshButton = new Button(getContext());
        refreshButton.setText("点击刷新");
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(10);
        addView(refreshButton, buttonParams);

        // Called last so that all four children already exist when they are set to GONE.
        hide();
    }

    /**
     * 无数据: 显示图片 imageRes (0 为不显示) 和文字 message
     */
    public void showEmpty(String message, int imageRes) {
        showContent(message, imageRes);
        refreshButton.setVisibility(GONE);
    }

    /**
     * 出错: 显示图片、文字和刷新按钮, 点击按钮时调用 listener
     */
    public void showWithRefreshButton(String message, int imageRes, OnClickListener listener) {
        showContent(message, imageRes);
        // Each call replaces the previous listener, so only the listener from the latest error
        // state fires.
        refreshButton.setOnClickListener(listener);
        refreshButton.setVisibility(VISIBLE);
    }

    /**
     * 加载中: 转圈和文字
     */
    public void showLoading(String message) {
        progressBar.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
        showText(message);
        refreshButton.setVisibility(GONE);
    }

    /**
     * 清空提示
     */
    public void hide() {
        progressBar.setVisibility(GONE);
        imageView.setVisibility(GONE);
        textView.setVisibility(GONE);
        refreshButton.setVisibility(GONE);
    }

    /**
     * Hides the spinner and applies the image rule: imageRes 0 hides the image but leaves the last
     * resource set on it, and any other value loads that resource and shows it.
     */
    private void showContent(String message, int imageRes) {
        progressBar.setVisibility(GONE);
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
        showText(message);
    }

    private void showText(String message) {
        textView.setText(message);
        // A null or empty message hides the caption, so no blank line or top margin is left in the
        // column.
        textView.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
    }

    /**
     * The cast truncates toward zero; for example, 10dp at density 2.75 is 27.5 and becomes 27
     * pixels.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
