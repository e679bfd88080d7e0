/*
 * Date bar with previous and next buttons on either side of a clickable date label. After
 * inflating its layout, it looks up the three views, and each one it finds sends its taps to
 * click, which picks the matching OnChooseTicketDateClickListener method by view id. The listener
 * is optional and can be set at any time; until then, taps do nothing. The label text and button
 * enabled states are pushed in by the caller, as the view keeps no date of its own.
 */
package com.beltezo.android.zjcx.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;

public class ChooseTicketDateView extends FrameLayout {

    TextView choose_date;
    Button previousBtn;
    Button nextBtn;
    private OnChooseTicketDateClickListener chooseTicketDateClickListener;

    /**
     * Replaces any earlier listener; passing null silences all three controls.
     */
    public void setChooseTicketDateClickListener(OnChooseTicketDateClickListener chooseTicketDateClickListener) {
        this.chooseTicketDateClickListener = chooseTicketDateClickListener;
    }

    public ChooseTicketDateView(@NonNull Context context) {
        super(context);
        init();
    }

    public ChooseTicketDateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChooseTicketDateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ChooseTicketDateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    void init() {
        inflate(getContext(), R.layout.view_choose_ticket_date, this);
        findViews();
    }

    /**
     * Each lookup is null-checked, so a layout lacking one of the controls still inflates, just
     * without that tap handler.
     */
    private void findViews() {
        previousBtn = (Button) findViewById(R.id.previousBtn);
        if (previousBtn != null) {
            previousBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    click(view);
                }
            });
        }

        nextBtn = (Button) findViewById(R.id.nextBtn);
        if (nextBtn != null) {
            nextBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    click(view);
                }
            });
        }

        choose_date = (TextView) findViewById(R.id.choose_date);
        if (choose_date != null) {
            choose_date.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    click(view);
                }
            });
        }
    }

    public void setTitleText(String string) {
        choose_date.setText(string);
    }

    /**
     * A disabled button delivers no clicks, so onPreviousClick stops firing until the button is
     * enabled again.
     */
    public void setPreviousBtnEnable(boolean isenable) {
        previousBtn.setEnabled(isenable);
    }

    public void setNextBtnEnable(boolean isenable) {
        nextBtn.setEnabled(isenable);
    }


    /**
     * Dispatches on the view id. Other ids are ignored, and with no listener set every case does
     * nothing.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.previousBtn:
                if (chooseTicketDateClickListener != null) {
                    chooseTicketDateClickListener.onPreviousClick();
                }
                break;
            case R.id.nextBtn:
                if (chooseTicketDateClickListener != null) {
                    chooseTicketDateClickListener.onNextClick();
                }
                break;
            case R.id.choose_date:
                if (chooseTicketDateClickListener != null) {
                    chooseTicketDateClickListener.onChooseDateClick();
                }
                break;
        }
    }


    /**
     * Callback for the three controls; each method fires once per tap on its view.
     */
    public interface OnChooseTicketDateClickListener {
        void onPreviousClick();

        void onNextClick();

        void onChooseDateClick();
    }


}
