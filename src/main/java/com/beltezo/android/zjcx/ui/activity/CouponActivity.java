/*
 * Coupon screen where the user types a code and submits it. The code is trimmed, checked for
 * emptiness and sent with the user id. The result is reported by toast: on success the field is
 * also cleared, and on failure the server's message is shown.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.controller.FinderController_;
import com.beltezo.android.http.finder.FinderCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.model.post.PostPassengerVoucherGainModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.presenter.BasePresenter;

/**
 * Coupon screen with a code field and a voucher list. It has no presenter; a code is exchanged
 * through BuyTicketFinder.findVoucher (PassengerVoucherGain).
 */
public class CouponActivity extends BaseActivity {
    @BindView(R.id.vouche_code)
    EditText voucheCode;
    @BindView(R.id.voucherListView)
    PullToRefreshListView voucherListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.my_coupon), true);
    }

    /**
     * Returning null means this screen has no presenter; exchange talks to the finder directly.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.commit_btn, R.id.scan_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                // The code is trimmed, so a code made only of spaces counts as empty in exchange.
                exchange(voucheCode.getText().toString().trim());
                break;
            case R.id.scan_btn:
                break;
        }
    }

    /**
     * 领取兑换码对应的优惠券; the server answers a wrong code with a message.
     */
    private void exchange(String code) {
        // An empty code is refused locally with a toast, and no request is sent.
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.coupon_code_empty));
            return;
        }
        PostPassengerVoucherGainModel model = new PostPassengerVoucherGainModel();
        model.datas.passengerId = getUserId_2();
        model.datas.ticketType = code;
        showLoading(getString(R.string.coupon_exchanging), false);
        // Both callbacks dismiss the loading dialog shown just above, so it closes whichever way
        // the request ends.
        FinderController_.getInstance_(Session.mContext).getBuyTicketFinder().findVoucher(model, new FinderCallBack() {
            @Override
            public void onFindDataCallBack(int findType, Object data) {
                hideLoading();
                voucheCode.setText("");
                showToast(getString(R.string.coupon_exchanged));
            }

            @Override
            public void onFailedCallBack(int findType, Object data) {
                hideLoading();
                // Assumes the finder passes a JsonBaseModel as the failure data; its msg is shown
                // to the user as it is.
                showToast(((JsonBaseModel) data).msg);
            }
        });
    }
}
