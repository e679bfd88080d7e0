package com.beltezo.android.zjcx.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beltezo.android.zjcx.ui.fregment.CollectBusFragment;
import com.beltezo.android.zjcx.ui.fregment.CollectLinesFragment;

/**
 * 我的收藏的两页：0 收藏的公交，1 收藏的线路。The order matches the tabs of MyCollectActivity.
 */
public class MyCollectViewPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 2;

    public MyCollectViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the pager has no fragment for this position yet.
        if (position == 0) {
            return new CollectBusFragment();
        }
        return new CollectLinesFragment();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
