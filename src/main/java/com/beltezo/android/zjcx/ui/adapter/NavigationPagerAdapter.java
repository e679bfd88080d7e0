/*
 * Serves one NavigationItemFragment per transfer result, in list order. FragmentStatePagerAdapter
 * may destroy off-screen fragments, and getItem builds a new one from the same list entry when it
 * is needed again.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beltezo.android.zjcx.model.receive.JsonTransferResult;
import com.beltezo.android.zjcx.ui.fregment.NavigationItemFragment;

import java.util.List;

public class NavigationPagerAdapter extends FragmentStatePagerAdapter {

    private List<JsonTransferResult> datas;

    public NavigationPagerAdapter(FragmentManager fm,List<JsonTransferResult> buspath) {
        super(fm);
        this.datas = buspath;
    }

    @Override
    public Fragment getItem(int position) {
        return NavigationItemFragment.newInstance(datas.get(position));
    }

    @Override
    public int getCount() {
        // The page count follows the list's current size.
        return datas.size();
    }
}
