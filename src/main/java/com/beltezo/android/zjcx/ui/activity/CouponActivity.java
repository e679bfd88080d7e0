package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.presenter.BasePresenter;

/**
 * Coupon screen with a code field and a voucher list. It has no presenter.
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
        // Binding must follow setContentView. Otherwise the required views are not found and
        // binding throws.
        ButterKnife.bind(this);
        initToolbar(getString(R.string.my_coupon), true);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.commit_btn, R.id.scan_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                break;
            case R.id.scan_btn:
                break;
        }
    }
}
