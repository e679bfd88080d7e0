/*
 * An order's action bar that shows one group of buttons based on the order state and passes taps
 * to a listener. setType maps a state constant to one of the show methods. Each show method makes
 * exactly one of reBuy, refund or notPayActionLayout visible and hides the other two. Taps on the
 * four bound ids go through onViewClicked to the matching callback.
 */
package com.beltezo.android.zjcx.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;

public class TicketActionView extends FrameLayout {

    /**
     * These are the values setType accepts. NOT_PAY and CANCEL_ALREADY both lead to the rebuy
     * button.
     */
    public static final short NOT_PAY = 0;
    public static final short CANCEL_ALREADY = 1;
    public static final short ORDER_DEAL = 2;
    @BindView(R.id.re_buy)
    TextView reBuy;
    @BindView(R.id.refund)
    TextView refund;
    @BindView(R.id.not_pay_action_layout)
    LinearLayout notPayActionLayout;

    /**
     * This must be set through setActionClickListener before the user can tap any button, because
     * onViewClicked calls it with no check.
     */
    OnActionClickListener listener;

    public interface OnActionClickListener {
        void onRefundClick();

        void onCancelOrderClick();

        void onRebuyClick();

        void onGoonPayClick();
    }

    public TicketActionView(Context context) {
        super(context);
        init();
    }

    public TicketActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TicketActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    void init() {
        inflate(getContext(), R.layout.view_ticket_action_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * Each of the four ids maps to one callback. Any other id does nothing.
     */
    @OnClick({R.id.refund, R.id.re_buy, R.id.cancel, R.id.go_on_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refund:
                listener.onRefundClick();
                break;
            case R.id.re_buy:
                listener.onRebuyClick();
                break;
            case R.id.cancel:
                listener.onCancelOrderClick();
                break;
            case R.id.go_on_pay:
                listener.onGoonPayClick();
                break;
        }
    }

    public void setActionClickListener(OnActionClickListener l) {
        this.listener = l;
    }


    /**
     * An unknown type leaves visibility as it was, so the layout's XML defaults stay in place.
     */
    public void setType(int type) {

        switch (type) {
            case NOT_PAY:
                showRebuy();
                break;
            case CANCEL_ALREADY:
                showRebuy();
                break;
            case ORDER_DEAL:
                showRefund();
                break;
        }

    }

    void showRefund() {
        notPayActionLayout.setVisibility(GONE);
        refund.setVisibility(VISIBLE);
        reBuy.setVisibility(GONE);
    }

    void showRebuy() {
        notPayActionLayout.setVisibility(GONE);
        refund.setVisibility(GONE);
        reBuy.setVisibility(VISIBLE);
    }


    /**
     * This is the only state that shows notPayActionLayout, and it hides both single buttons.
     */
    void showGoOnPay() {
        notPayActionLayout.setVisibility(VISIBLE);
        refund.setVisibility(GONE);
        reBuy.setVisibility(GONE);
    }

}
