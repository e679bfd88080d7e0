/*
 * Confirmation screen for a completed pay-password setup, with a "设置成功" title; its submit button
 * only closes the screen.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.presenter.BasePresenter;

/**
 * 提交按钮直接删除页面
 */
public class SettingPayPasswordSuccessActivity extends BaseActivity {


    @BindView(R.id.submit_btn)
    TextView submitBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_password_success);
        ButterKnife.bind(this);
        initToolbar("设置成功",false);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Finishing returns to whichever activity sits below this one in the back stack.
     */
    @OnClick(R.id.submit_btn)
    public void onClick() {
        finish();
    }
}
