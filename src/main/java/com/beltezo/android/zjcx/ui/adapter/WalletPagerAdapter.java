/*
 * Creates a new fragment per page. FragmentPagerAdapter calls getItem only when the
 * FragmentManager holds no fragment for that position.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beltezo.android.zjcx.ui.fregment.ChargeWithdrawFragment;
import com.beltezo.android.zjcx.ui.fregment.ConsumerDetailFragment;

/**
 * 钱包明细的两页：0 消费明细，1 充值提现明细。The order matches the tabs of WalletDetailActivity.
 */
public class WalletPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 2;

    public WalletPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 returns ChargeWithdrawFragment; because getCount returns 2,
        // that position can only be 1.
        if (position == 0) {
            return new ConsumerDetailFragment();
        }
        return new ChargeWithdrawFragment();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
