/*
 * Shows wallet history on two tabs: a ViewPager driven by WalletPagerAdapter, with two radio
 * buttons above it. Tapping a button moves the pager to index 0 or 1, and settling on a page
 * checks the matching button, so the two stay in step in both directions. onCreate sets the layout
 * and toolbar, then builds the fragments and the views, and only then adds the page listener,
 * which needs viewpager to be set. The screen has no presenter.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.adapter.WalletPagerAdapter;
import com.beltezo.android.zjcx.ui.fregment.ChargeWithdrawFragment;
import com.beltezo.android.zjcx.ui.fregment.ConsumerDetailFragment;

import java.util.ArrayList;

/**
 * 我的钱包
 */

public class WalletDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.radio_group_wallet)
    RadioGroup radioGroup;
    @BindView(R.id.radio_btn_consumer)
    RadioButton radioBtnConsumer;
    @BindView(R.id.radio_btn_charge_withdraw)
    RadioButton radioBtnChargeWithdraw;

    @BindView(R.id.viewpager)
    ViewPager viewpager;


    private ArrayList fragments;

    private WalletPagerAdapter walletPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail);
        initToolbar(getString(R.string.charge_history), true);

        initFragment();
        initView();

        addViewPagerListener();


    }

    /**
     * 初始化fragment
     */
    private void initFragment() {

        fragments = new ArrayList();
        Fragment collectBusFragment = new ConsumerDetailFragment();
        Fragment collectLinesFragment = new ChargeWithdrawFragment();
        fragments.add(collectBusFragment);
        fragments.add(collectLinesFragment);
    }

    private void initView() {

        // Looks the views up by id directly, so these fields are set here whether or not the base
        // class has bound them.
        radioGroup = (RadioGroup) findViewById(R.id.radio_group_wallet);
        radioBtnConsumer = (RadioButton) findViewById(R.id.radio_btn_consumer);
        radioBtnChargeWithdraw = (RadioButton) findViewById(R.id.radio_btn_charge_withdraw);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        walletPagerAdapter = new WalletPagerAdapter(getSupportFragmentManager());

        // Checking the first button matches the pager's starting page 0; RadioGroup.check does not
        // fire the buttons' click listeners.
        radioGroup.check(R.id.radio_btn_consumer);
        // Click listeners are used rather than a group change listener, so only taps move the
        // pager.
        radioBtnConsumer.setOnClickListener(this);
        radioBtnChargeWithdraw.setOnClickListener(this);

        viewpager.setCurrentItem(0);
        viewpager.setAdapter(walletPagerAdapter);



    }

    private void addViewPagerListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        radioBtnConsumer.setChecked(true);
                        break;
                    case 1:
                        radioBtnChargeWithdraw.setChecked(true);
                        break;
                    // Positions past 1 have no button and leave the checked state alone.
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter; the base class is given null.
        return null;
    }


    /**
     * Switches the pager to the page of the tapped tab.
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // Indices 0 and 1 must match the cases in onPageSelected.
        switch (v.getId()) {
            case R.id.radio_btn_consumer:
                viewpager.setCurrentItem(0);
                break;

            case R.id.radio_btn_charge_withdraw:
                viewpager.setCurrentItem(1);
                break;

            default:
                break;


        }

    }
}
