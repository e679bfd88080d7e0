/*
 * Shows the user's saved items on two swipeable pages, with one radio button per page, and keeps
 * the checked button and the current page in step both ways. onCreate sets the layout and toolbar,
 * then builds the fragments, then sets up the adapter and radio clicks, and finally registers the
 * page listener. A radio click moves the pager through onClick, and a swipe checks the matching
 * button through onPageSelected.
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
import com.beltezo.android.zjcx.ui.adapter.MyCollectViewPagerAdapter;
import com.beltezo.android.zjcx.ui.fregment.CollectBusFragment;
import com.beltezo.android.zjcx.ui.fregment.CollectLinesFragment;

import java.util.ArrayList;

/**
 * Description: 我的收藏
 */
public class MyCollectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page positions; they must match the order of the adapter's pages, since onClick and
     * onPageSelected both map between button ids and these numbers.
     */
    public static final int TAB_COLLECT_BUS = 0;
    public static final int TAB_COLLECT_LINES = 1;
    @BindView(R.id.radio_btn_collect_bus)
    RadioButton radioBtnCollectBus;
    @BindView(R.id.radio_btn_collect_lines)
    RadioButton radioBtnCollectLines;
    @BindView(R.id.radio_group_collect)
    RadioGroup radioGroupCollect;
    @BindView(R.id.collect_viewpager)
    ViewPager collectViewpager;

    private MyCollectViewPagerAdapter myCollectViewPagerAdapter;
    private ArrayList fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        initToolbar(R.string.my_collect, true);
        initFragment();
        initView();
        addViewPagerListener();
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter, so null is returned.
        return null;
    }

    private void initFragment() {
        // Holds the bus page at index 0 and the lines page at index 1, the same order as the TAB
        // constants.
        fragments = new ArrayList();
        Fragment collectBusFragment = new CollectBusFragment();
        Fragment collectLinesFragment = new CollectLinesFragment();
        fragments.add(collectBusFragment);
        fragments.add(collectLinesFragment);
    }

    private void initView() {
        myCollectViewPagerAdapter = new MyCollectViewPagerAdapter(getSupportFragmentManager());
        radioGroupCollect = (RadioGroup) findViewById(R.id.radio_group_collect);

        // The bus button starts checked so the initial selection agrees with page 0.
        radioGroupCollect.check(R.id.radio_btn_collect_bus);
        // Click listeners are used instead of a check-change listener, and setChecked called from
        // onPageSelected does not fire onClick, so the two directions of syncing cannot trigger
        // each other in a loop.
        radioBtnCollectBus.setOnClickListener(this);
        radioBtnCollectLines.setOnClickListener(this);

        collectViewpager.setCurrentItem(0);
        collectViewpager.setAdapter(myCollectViewPagerAdapter);
    }

    private void addViewPagerListener() {
        collectViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Any position other than the two constants falls through and leaves the buttons
                // unchanged.
                switch (position) {
                    case TAB_COLLECT_BUS:
                        radioBtnCollectBus.setChecked(true);
                        break;
                    case TAB_COLLECT_LINES:
                        radioBtnCollectLines.setChecked(true);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // For example, tapping the lines button sets page 1, and onPageSelected(1) then checks
        // that same button, which is already checked.
        switch (v.getId()) {
            case R.id.radio_btn_collect_bus:
                //收藏的汽车
                collectViewpager.setCurrentItem(TAB_COLLECT_BUS);
                break;

            case R.id.radio_btn_collect_lines:
                //收藏的线路
                collectViewpager.setCurrentItem(TAB_COLLECT_LINES);
                break;
        }
    }
}
