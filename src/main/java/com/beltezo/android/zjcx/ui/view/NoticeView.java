/*
 * Shows a list of notices one at a time in a TextSwitcher, changing to the next one every
 * FREQUENCY milliseconds. setData copies the list, cancels any pending step, resets index and
 * calls start. start shows the first notice and posts runnable on Session.mHandler. Each run
 * advances index, wraps it at the end and posts itself again. index and datas are shared between
 * setData, runnable and showContent. destroy cancels the cycle and drops both the switcher and the
 * list.
 */
package com.beltezo.android.zjcx.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.model.Notice;

import java.util.ArrayList;
import java.util.List;

public class NoticeView extends LinearLayout {


    @BindView(R.id.notice_text)
    TextSwitcher noticeView;

    private int index = 0;
    private List<Notice> datas;

    /**
     * Delay in milliseconds, used for the first post and for every repost.
     */
    private static final int FREQUENCY = 5000;//切换频率

    public NoticeView(Context context) {
        super(context);
        init();
    }

    public NoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        inflate(getContext(), R.layout.view_notice, this);
        ButterKnife.bind(this);

        // The switcher alternates between TextViews built here, each 14sp, black and single-line.
        noticeView.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(getContext());
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                t.setTextColor(Color.BLACK);
                t.setSingleLine();
                return t;
            }
        });


    }

    public void setData(List<Notice> data) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // Removing the pending runnable before resetting keeps two cycles from running at once,
        // which would make the text change twice as often.
        Session.mHandler.removeCallbacks(runnable);
        index = 0;
        datas.clear();
        // With null or empty input the list stays cleared and nothing is posted, so the text
        // already shown stays on screen.
        if (data != null && data.size() > 0) {
            datas.addAll(data);
            start();
        }
    }

    void start() {
        showContent();
        Session.mHandler.postDelayed(runnable, FREQUENCY);
    }

    void showContent() {
        noticeView.setText(datas.get(index).content);
    }

    /**
     * With 3 notices, start shows index 0, then the runs show 1 and 2, and the next run reaches 3,
     * which equals the size, so it shows 0 again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            index++;
            if (index == datas.size()) {
                index = 0;
            }
            showContent();
            Session.mHandler.postDelayed(this, FREQUENCY);
        }
    };


    public void destroy() {
        index = 0;
        // The posted runnable is cancelled before the fields are cleared, so it is not left to run
        // against them.
        Session.mHandler.removeCallbacks(runnable);
        noticeView = null;
        if (datas != null) {
            datas.clear();
        }
        datas = null;

    }
}
