/*
 * Shows a static information page under a toolbar titled from dcard_safe_info, with no data
 * loading and no presenter.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.presenter.BasePresenter;

public class DCardSafetyStateActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dcard_safety_state);
        initToolbar(getString(R.string.dcard_safe_info), true);
    }

    /**
     * No presenter is created, so this screen makes no requests.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
