/*
 * Shows the summary of a finished refund, built from two serializable intent extras: "data" holds
 * the refund amounts and "ticket" holds the order details. onCreate reads them in initParam before
 * wrapView fills the text views, so wrapView needs both extras. Each button clears the activities
 * tracked by ActivityFinish and finishes; the my-ticket button first opens the order screen for
 * this order.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.receive.JsonRefundResult;
import com.beltezo.android.zjcx.model.receive.JsonTicketDetailResult;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.util.ActivityFinish;

public class RefundSuccessActivity extends BaseActivity {
    @BindView(R.id.refund_order_id)
    TextView refundOrderId;
    @BindView(R.id.refund_order_schem_id)
    TextView refundOrderSchemId;
    @BindView(R.id.start_end_station)
    TextView startEndStation;
    @BindView(R.id.sum_money)
    TextView sumMoney;
    @BindView(R.id.refund_price)
    TextView refundPrice;
    @BindView(R.id.refund_date)
    TextView refundDate;
    JsonTicketDetailResult ticketDetailResult;
    private JsonRefundResult result;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_success);
        initToolbar(getString(R.string.apply_success), false);
        initParam();
        wrapView();
    }

    void initParam() {
        Intent intent = getIntent();
        // If there is no intent, both fields stay null, and wrapView reads them without checks.
        if (intent != null) {
            result = (JsonRefundResult) intent.getSerializableExtra("data");
            ticketDetailResult = (JsonTicketDetailResult) intent.getSerializableExtra("ticket");
        }
    }

    void wrapView() {
        refundOrderId.setText(ticketDetailResult.orderNumber);
        refundOrderSchemId.setText(ticketDetailResult.schemNo);
        startEndStation.setText(getString(R.string.from_to_city, ticketDetailResult.stationName, ticketDetailResult.stopName));
        // Joining with "" turns the numeric amounts into strings for the format resource.
        sumMoney.setText(getString(R.string.refuned_price, "" + result.paidAmount));
        refundPrice.setText(getString(R.string.refuned_price, "" + result.refundAmount));
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter.
        return null;
    }

    @OnClick({R.id.back_index, R.id.my_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_index:
                ActivityFinish.getInstance().clean();
                finish();
                break;
            case R.id.my_ticket:
                // The order screen is started before the tracked activities are cleared and this
                // one finishes; 2 is passed as it stands.
                TicketOrderInfoAcitivity.startActivity(RefundSuccessActivity.this, ticketDetailResult.orderNumber, 2);
                ActivityFinish.getInstance().clean();
                finish();
                break;
        }
    }
}
