/*
 * Sets up a navigation-detail screen that reuses the layout of NavigationDetailActivity and adds a
 * toolbar with a back action. initView does no work, so the bound pager, indicator and list are
 * never given adapters, and both lists stay empty.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import butterknife.BindView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.Transfer.Segments;
import com.beltezo.android.zjcx.model.receive.JsonTransferResult;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class NavigationDetailNewActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.navigationDetailListView)
    ListView navigationDetailListView;


    int position;

    private List<JsonTransferResult> jsonTransferList = new ArrayList<>();
    private List<Segments> busSegmentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_detail);
        initToolbar(R.string.navigation_detail, true);

        initView();

    }

    private void initView() {

    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }
}
