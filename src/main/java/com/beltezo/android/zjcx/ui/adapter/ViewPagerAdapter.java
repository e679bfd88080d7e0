/*
 * Creates a new fragment for each position. FragmentPagerAdapter keeps the fragments it has
 * created in the FragmentManager and calls getItem only for a position that has none yet.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beltezo.android.zjcx.ui.fregment.CarRentalBigFramgent;
import com.beltezo.android.zjcx.ui.fregment.CarRentalOfficialFragment;
import com.beltezo.android.zjcx.ui.fregment.CarRentalTouristFragment;

/**
 * 包车的三页：0 旅游巴士，1 官方租车，2 大巴（车型 1、2、3）。The order matches TAB_SMALL,
 * TAB_MIDDLE and TAB_LARGE of CarRentalActivity.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 3;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Only 0 and 1 are matched explicitly; every other position falls to default. Because
        // getCount returns 3, the pager asks only for positions 0 to 2.
        switch (position) {
            case 0:
                return new CarRentalTouristFragment();
            case 1:
                return new CarRentalOfficialFragment();
            default:
                return new CarRentalBigFramgent();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
