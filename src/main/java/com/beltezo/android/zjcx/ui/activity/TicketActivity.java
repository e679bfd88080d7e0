package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.presenter.BasePresenter;

/**
 * Hosts TicketFragment, the ticket search, opened from the 汽车票 entry of the service tab.
 */
public class TicketActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        initToolbar("汽车票", true);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
