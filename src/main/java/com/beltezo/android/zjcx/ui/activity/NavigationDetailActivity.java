/*
 * Lists the steps of one transfer plan, walking and bus, taken from the JsonTransferModel passed
 * in the intent and chosen by the "position" extra. A pager over all plans lets the user switch
 * plans, which refills the same step list. Tapping the start header, a step or the end footer
 * opens NavigationMapActivity with the current plan and a step index. afterInject must run before
 * afterViews, because afterViews reads transferModel and searchParam and attaches the adapter
 * created in afterInject.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.route.BusPath;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.ParcelableObject;
import com.beltezo.android.zjcx.model.Transfer.Segments;
import com.beltezo.android.zjcx.model.Transfer.Walking;
import com.beltezo.android.zjcx.model.receive.JsonTransferModel;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.adapter.NavigationDetailAdapter;
import com.beltezo.android.zjcx.ui.adapter.NavigationPagerAdapter;
import com.beltezo.android.zjcx.util.AndroidUtil;
import com.beltezo.android.zjcx.vo.NavigationSearchParam;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class NavigationDetailActivity extends BaseActivity {

    @BindView(R.id.back_home_btn)
    ImageView backHomeBtn;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.navigationDetailListView)
    ListView navigationDetailListView;

    List<BusPath> busPaths;
    JsonTransferModel transferModel;
    /**
     * Index of the plan being shown; it is updated on page changes, so showMap always sends the
     * plan currently on screen.
     */
    int position;
    NavigationSearchParam searchParam;

    private NavigationDetailAdapter mAdapter;
    private NavigationPagerAdapter pagerAdapter;


    /**
     * Shared with the adapter and refilled in place on each page change.
     */
    private List<Segments> datas = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_detail);
        ButterKnife.bind(this);
        afterInject();
        afterViews();
    }


    void afterInject() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        busPaths = (List<BusPath>) (intent.getSerializableExtra("naviHis"));
        transferModel = (JsonTransferModel) (intent.getSerializableExtra("navigation"));
        searchParam = (NavigationSearchParam) (intent.getSerializableExtra("searchParam"));

        // Assumes the "navigation" extra is present and position is a valid index into its result
        // list.
        List<Segments> segments = transferModel.result.get(position).segments;
        datas.addAll(segments);


        // The adapter is only created here; it is attached to the list in afterViews after the
        // header and footer have been added.
        mAdapter = new NavigationDetailAdapter(this, 0, datas);
        mAdapter.setOnClickListener(new NavigationDetailAdapter.OnItemClickListener() {
            @Override
            public void onWalkClick(int pos) {
                System.out.println(pos);
                showMap(pos);
            }

            @Override
            public void onBusClick(int pos) {
                showMap(pos);
            }
        });

    }


    void afterViews() {
        View header = getLayoutInflater().inflate(R.layout.adapter_navigation_detail_top, navigationDetailListView, false);
        TextView start = (TextView) header.findViewById(R.id.navigation_detail_start);
        start.setText(getString(R.string.start_from, searchParam.startKey));
        // Measuring with zero specs means unspecified size, so the header gets its natural
        // dimensions before it is added.
        header.measure(0, 0);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is sent for the starting point.
                showMap(0);
            }
        });
        navigationDetailListView.addHeaderView(header);


        View footer = getLayoutInflater().inflate(R.layout.adapter_navigation_detail_bottom, navigationDetailListView, false);
        TextView end = (TextView) footer.findViewById(R.id.navigationDetailEnd);
        TextView endWalk = (TextView) footer.findViewById(R.id.navigation_detail_end_walk);
        end.setText(getString(R.string.end_to, searchParam.endKey));
        // The footer's walking text comes from the last segment of the plan open at start. The
        // plan must have at least one segment, or the index here becomes -1 and get throws.
        int pos = transferModel.result.get(position).segments.size() - 1;
        Segments endStep = transferModel.result.get(position).segments.get(pos);
        if (endStep.walking != null) {
            Walking walkItem = endStep.walking;
            endWalk.setText(getString(R.string.walk_distance_time, AndroidUtil.getFriendDistance(walkItem.distance), AndroidUtil.getFriendTime(walkItem.duration)));
        }
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end index grows with the step count; with 3 segments the footer sends 7,
                // while the header sends 0.
                showMap(datas.size() * 2 + 1);
            }
        });
        navigationDetailListView.addFooterView(footer);


        navigationDetailListView.setAdapter(mAdapter);
        initPager();
    }


    void initPager() {
        pagerAdapter = new NavigationPagerAdapter(getSupportFragmentManager(), transferModel.result);
        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);
        // Opens the pager on the same plan the step list was filled from.
        indicator.setCurrentItem(position);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                refreshNavigationInfo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    void refreshNavigationInfo(int pos) {
        position = pos;
        // Clears and refills the list in place so the adapter, which holds this same list, sees
        // the new plan's segments.
        datas.clear();
        datas.addAll(transferModel.result.get(pos).segments);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.back_home_btn)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.navigationDetailMap)
    void showMap() {
        showMap(0);
    }

    /**
     * The plan sent is transferModel.result at the current position, and pos tells the map which
     * step to focus on.
     */
    void showMap(int pos) {
        ParcelableObject so = new ParcelableObject();
        so.list.addAll(datas);

        System.out.println(pos);

        Intent intent = new Intent(this, NavigationMapActivity.class);
        intent.putExtra("busPath", transferModel.result.get(position));
        intent.putExtra("searchParam", searchParam);
        intent.putExtra("stepIndex", pos);
        startActivity(intent);
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
