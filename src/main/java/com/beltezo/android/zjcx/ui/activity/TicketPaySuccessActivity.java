/*
 * Confirms a finished ticket payment. onCreate fills a line with origin, destination and total
 * read from BusSharePre, and the two buttons either return to the start or open the paid order.
 * Both buttons call ActivityFinish.clean() and close this screen; the hardware back key is
 * swallowed, so the user must pick one of them.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.util.ActivityFinish;

public class TicketPaySuccessActivity extends BaseActivity {
    @BindView(R.id.pay_status) TextView payStatus;
    @BindView(R.id.to_from) TextView toFrom;
    @BindView(R.id.comment) TextView comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_pay_success);
        initToolbar(getString(R.string.ticket_pay_success), false);
        // The values come from BusSharePre, not the Intent, so they must have been saved before
        // this screen opens.
        toFrom.setText(getString(R.string.from_to_with_price, BusSharePre.getTicketFrom(), BusSharePre.getTicketTo(), BusSharePre.getTicketTotal()));
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.back_index, R.id.my_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_index:
                ActivityFinish.getInstance().clean();
                this.finish();
                break;
            case R.id.my_ticket:
                // Status 1 makes TicketOrderInfoAcitivity show the order as paid, with the
                // take-ticket section; the order number also comes from BusSharePre.
                TicketOrderInfoAcitivity.startActivity(this, BusSharePre.getOrderNumber(), 1);
                ActivityFinish.getInstance().clean();
                this.finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so it neither finishes the screen nor reaches
            // the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
