/*
 * Shows a catalogue of rental buses: a banner, a strip of bus-type tabs, and a vertical list of
 * buses grouped by type under a sticky group header. onCreate sets up the banner, list and tabs,
 * then asks the presenter for bus data, which comes back through onGetBus or onGetBusError.
 * onGetBus flattens the type list into one row per bus in mDatas, adds one tab per type and
 * notifies the adapter. mBusTypeList and mDatas must stay in step, because a tab selection counts
 * rows in mBusTypeList to find where its group starts in mDatas. tabLayout is assigned by
 * initTabLayout at the end of onCreate, and onGetBus relies on it.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.CBBusList;
import com.beltezo.android.zjcx.model.CBBusTypeList;
import com.beltezo.android.zjcx.model.CarRentalBusModel;
import com.beltezo.android.zjcx.model.receive.JsonBannerModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerCBBusIndexModel;
import com.beltezo.android.zjcx.presenter.CarRentalPresenter;
import com.beltezo.android.zjcx.ui.adapter.StickyExampleAdapter;
import com.beltezo.android.zjcx.ui.iview.ICarRentalView;
import com.beltezo.android.zjcx.ui.view.BannerView;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CarRentalActivity extends BaseActivity<CarRentalPresenter> implements ICarRentalView {
    private TabLayout tabLayout;
    @BindView(R.id.banner_view)
    BannerView bannerView;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.car_rental_viewpager)
    ViewPager carRentalViewpager;
    @BindView(R.id.id_tab_line)
    ImageView idTabLine;
    @BindView(R.id.radio_btn_small_bus)
    RadioButton radioBtnSmallBus;
    @BindView(R.id.radio_btn_middle_bus)
    RadioButton radioBtnMiddleBus;
    @BindView(R.id.radio_btn_large_bus)
    RadioButton radioBtnLargeBus;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.layout_info)
    FrameLayout layoutInfo;
    /**
     * Written by initData with the size of each type's bus list in turn, so after a load it holds
     * the count for the last type.
     */
    private int busCount;
    /**
     * Bus types from the latest onGetBus, in server order; firstRowOfTab reads their bus counts to
     * map a tab index to a list row.
     */
    private List<CBBusTypeList> mBusTypeList = new ArrayList<>();
    private List<CBBusList> mCBusList = new ArrayList<>();
    /**
     * One row per bus across all types, appended type by type; this same list is given to the
     * adapter, and onGetBus clears and refills it before notifyDataSetChanged.
     */
    List<CarRentalBusModel> mDatas = new ArrayList<>();
    private StickyExampleAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Pending scroll target for smoothMoveToPosition when the target lies below the visible rows;
     * onScrollStateChanged uses it once and then clears the flag.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_rental);
        ButterKnife.bind(this);
        // The second argument shows the up arrow, whose android.R.id.home click
        // onOptionsItemSelected turns into finish().
        initToolbar(getString(R.string.car_rental), true);
        getBanner();
        initRecyclerView();
        // The reply arrives in onGetBus or onGetBusError; until then mDatas is empty and the list
        // shows nothing.
        presenter.getBusInfo();
        initTabLayout();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.layout_action_bar);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ImageView backHomeBtn = (ImageView) findViewById(R.id.back_home_btn);
        backHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen and reports the item as handled; every other item is passed to
        // the superclass and its answer is returned.
        boolean onOptionsItemSelected = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                onOptionsItemSelected = super.onOptionsItemSelected(item);
        }
        return onOptionsItemSelected;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // The mode is chosen from mDatas' size at the moment this runs. onGetBus chooses it again
        // from the number of bus types once they arrive.
        if (mDatas.size() > 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab n scrolls so the first row of type n sits at the top.
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(firstRowOfTab(tab.getPosition()), 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Adds up the bus counts of all types before the tab, e.g. counts 3, 2, 4 give row 5 for tab
     * 2; a position past the last type returns the total row count.
     */
    private int firstRowOfTab(int position) {
        int row = 0;
        for (int i = 0; i < position && i < mBusTypeList.size(); i++) {
            row += mBusTypeList.get(i).cbBusList.size();
        }
        return row;
    }

    /**
     * Scrolls so the row at position ends up at the top, using one of three cases based on the
     * rows now attached to the RecyclerView.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {

        // 第一个可见位置

        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));

        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (position < firstItem) {
            // 如果跳转位置在第一个可见项之前，则smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，且最后一个可见项之前
            // smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置

            // position - firstItem 得到的是 需要移动的item是当前窗口的第几个
            int movePosition = position - firstItem;

            // movePosition indexes the attached children, so it must lie between 0 and the child
            // count; e.g. first visible row 10 and target 13 use child 3 and scroll by its top.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                // 拿到 RecyclerView 需要 该item 距离顶部的高度
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果跳转位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用当前方法，从而执行上面的逻辑分支
            mRecyclerView.smoothScrollToPosition(position);
            // When the scroll state changes, the listener in initRecyclerView calls this method
            // again with the saved position, and by then the middle case can align the row to the
            // top.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * 添加tab
     */
    private void newTab(String name, String imgUrl, int position) {
        // The tab is inserted at the given index with a custom view instead of plain text.
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabIcon(name, imgUrl)), position);
    }

    /**
     * 获取自定义tab视图
     */
    private View tabIcon(String name, String iconID) {
        // Inflated with no parent so the view can be handed to the tab; Picasso shows the loading
        // drawable while the image loads and also if it fails.
        View newtab = LayoutInflater.from(this).inflate(R.layout.car_rental_tab_textview, null);
        TextView tv = (TextView) newtab.findViewById(R.id.tabtext);
        ImageView im = (ImageView) newtab.findViewById(R.id.tabicon);
        tv.setText(name);
        Log.e("iconId", iconID);
        Picasso.with(this).load(iconID).fit().placeholder(R.drawable.loading).error(R.drawable.loading).into(im);
        return newtab;
    }

    private void initRecyclerView() {
        // Wires the list to mDatas and keeps the sticky header TextView in sync with whatever
        // group is at the top while scrolling.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        final TextView tvStickyHeaderView = (TextView) findViewById(R.id.tv_sticky_header_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new StickyExampleAdapter(this, mDatas);
        recyclerView.setAdapter(mAdapter);
        //recyclerView 滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Probes the row under the header's horizontal middle, 5 px below the top; when
                // that row has a content description, it becomes the header text.
                View stickyInfoView = recyclerView.findChildViewUnder(
                        tvStickyHeaderView.getMeasuredWidth() / 2, 5);
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    tvStickyHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
                }
                // Probes the row just below the header's bottom edge; its tag must be an Integer,
                // because the cast fails on any other type.
                View transInfoView = recyclerView.findChildViewUnder(
                        tvStickyHeaderView.getMeasuredWidth() / 2, tvStickyHeaderView.getMeasuredHeight() + 1);
                // 根据吸顶头部下方item的tag状态调整头部的位移
                if (transInfoView != null && transInfoView.getTag() != null) {
                    int transViewStatus = (int) transInfoView.getTag();
                    // Header offset, e.g. header height 40 and row top 30 give -10, so the next
                    // group's row pushes the header up as it arrives.
                    int dealtY = transInfoView.getTop() - tvStickyHeaderView.getMeasuredHeight();
                    if (transViewStatus == 2) {
                        if (transInfoView.getTop() > 0) {
                            tvStickyHeaderView.setTranslationY(dealtY);
                        } else {
                            tvStickyHeaderView.setTranslationY(0);
                        }
                    } else if (transViewStatus == 3) {
                        tvStickyHeaderView.setTranslationY(0);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on any scroll-state change and finishes a jump that smoothMoveToPosition
                // left pending.
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });
        // A row click opens the details of that bus using the id and name the adapter passes back.
        mAdapter.setItemClickListener(new StickyExampleAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Context context, String name, int id) {
                Log.e("------position------", String.valueOf(position));
                BusDetailsActivity.intent(context, id, name);
            }
        });
        more.setVisibility(View.VISIBLE);
        // A group header click opens the full list of that type through
        // CarRentalMoreActivity.intent.
        mAdapter.setItemHeaderClickListener(new StickyExampleAdapter.MyItemHeaderClickListener() {
            @Override
            public void onItemHeaderClick(View view, int position, Context context, String name, int id) {
                Log.e("----headerPosition---", String.valueOf(position));
                CarRentalMoreActivity.intent(context, name, id);
            }
        });
    }

    @Override
    public void onGetBus(JsonPassengerCBBusIndexModel result) {
        hideLoading();
        // Cleared on every reply; an empty type list hides the info block and the tabs, and leaves
        // the list empty.
        mBusTypeList.clear();
        if (result.results.cbBusTypeList.size() > 0) {
            layoutInfo.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            mBusTypeList.addAll(result.results.cbBusTypeList);
        } else {
            layoutInfo.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }
        // Rows are cleared before initData rebuilds them, so each reply replaces the list instead
        // of adding to it.
        mDatas.clear();
        mCBusList.clear();
        initData(mBusTypeList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetBusError(String error) {
        showToast(error);
    }

    /**
     * Builds one tab and one row per bus for every type, in order; e.g. type A with 2 buses and
     * type B with 1 gives rows A1, A2, B1, so tab B maps to row 2.
     */
    private void initData(List<CBBusTypeList> lists) {
        for (int i = 0; i < lists.size(); i++) {
            newTab(lists.get(i).typeName, lists.get(i).logoImg, i);
            for (int j = 0; j < lists.get(i).cbBusList.size(); j++) {
                CarRentalBusModel model = new CarRentalBusModel();
                // The sticky and groupName values both hold the type name; the adapter uses them
                // to label the group of each row.
                model.setSticky(lists.get(i).typeName);
                Log.e("setSticky", (lists.get(i).typeName));
                model.setBusId(lists.get(i).cbBusList.get(j).busId);
                model.setName(lists.get(i).cbBusList.get(j).name);
                model.setTypeName(lists.get(i).cbBusList.get(j).typeName);
                model.setImgUrl(lists.get(i).cbBusList.get(j).imgUrl);
                model.setBusCount(lists.get(i).cbBusList.size());
                model.type = lists.get(i).typeId;
                model.groupName = lists.get(i).typeName;
                busCount = lists.get(i).cbBusList.size();
                mDatas.add(model);
            }
        }
        // Up to four types share the width; from five types on, the strip scrolls.
        if (lists.size() > 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Posted to run later on the UI thread, so the margins are applied to the tab views that
        // were just added.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, 10, 10);
            }
        });


    }

    private void getBanner() {
        // Banners for this screen are cached in memory under key 3; the request is made only on a
        // cache miss, and a success fills the cache.
        if (DataMemeryInstance.getInstance().banners.containsKey(3)) {
            bannerView.setBanners(DataMemeryInstance.getInstance().banners.get(3));
        } else {
            presenter.getBanner(new OnPostListener<JsonBannerModel>() {
                @Override
                public void onSuccess(JsonBannerModel result) {
                    // When bannerView is null the result is dropped and nothing is cached.
                    if (bannerView != null) {
                        bannerView.setBanners(result.results.bannerList);
                        DataMemeryInstance.getInstance().banners.put(3, result.results.bannerList);
                    }
                }

                @Override
                public void onFailue(String msg) {
                    showToast(msg);
                }
            });
        }
    }

    @Override
    public CarRentalPresenter initPresenter() {
        return new CarRentalPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached when the screen is destroyed.
        presenter.dettach();
    }

    /**
     * 通过反射获得TabLayout的TabStrip然后在通过TabStrip的LayoutParams 修改左右margin 的值。
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads the private slidingTabIndicator field by reflection; getDeclaredField only looks
        // in the exact runtime class, not its superclasses.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dip is converted to pixels with the system display metrics and truncated, e.g. 10 dip at
        // density 3.0 gives 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes every tab share the strip equally, and this replaces
            // each tab's previous layout params and padding.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
