/*
 * Shows a banner above a three-page ViewPager for small, middle and large buses, with a radio
 * button per page and an underline image that tracks the swipe. Button clicks move the pager. Page
 * changes check the matching button and update currentIndex. onPageScrolled uses currentIndex and
 * screenWidth to shift the underline's left margin. Banners come from the in-memory cache under
 * key 3, or are fetched through the presenter and then cached. onCreate must bind views before
 * initView and the listeners, and getScreenWidth sizes the underline to a third of the screen.
 */
package com.beltezo.android.zjcx.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.receive.JsonBannerModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerCBBusIndexModel;
import com.beltezo.android.zjcx.presenter.CarRentalPresenter;
import com.beltezo.android.zjcx.ui.activity.BaseActivity;
import com.beltezo.android.zjcx.ui.adapter.ViewPagerAdapter;
import com.beltezo.android.zjcx.ui.iview.ICarRentalView;
import com.beltezo.android.zjcx.ui.view.BannerView;

public class CarRentalActivity extends BaseActivity<CarRentalPresenter> implements ICarRentalView, View.OnClickListener {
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

    /**
     * Adapter that supplies the pager's pages; it is created with the support fragment manager in
     * initView.
     */
    private ViewPagerAdapter myViewPagerAdapter;
    /**
     * Last page index reported by onPageSelected, starting at 0. onPageScrolled uses it to tell
     * which way a swipe is moving.
     */
    private int currentIndex;

    /**
     * Page indexes compared against position and currentIndex in onPageScrolled; they match the
     * setCurrentItem values in onClick.
     */
    public static final int TAB_SMALL = 0;
    public static final int TAB_MIDDLE = 1;
    public static final int TAB_LARGE = 2;
    /**
     * Copied from Session in getScreenWidth. Each tab and the underline take a third of it.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_rental_old);
        // Fills the @BindView fields; initView and the listeners dereference them, so this must
        // come first.
        ButterKnife.bind(this);
        initToolbar("我要包车", true);
        initView();
        addViewPagerListener();
        getBanner();
        getScreenWidth();
    }


    private void initView() {
        myViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioBtnSmallBus.setOnClickListener(this);
        radioBtnMiddleBus.setOnClickListener(this);
        radioBtnLargeBus.setOnClickListener(this);
        carRentalViewpager.setCurrentItem(0);
        carRentalViewpager.setAdapter(myViewPagerAdapter);
    }

    private void addViewPagerListener() {
        carRentalViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The left margin is the current tab's slot start plus positionOffset times a
                // third of the width. With screenWidth 1080, currentIndex 0 and position 0 at
                // offset 0.5, the margin is 0.5*360 + 0 = 180. The base uses integer division,
                // while the fraction uses double math.
                LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) idTabLine.getLayoutParams();
                if (currentIndex == TAB_SMALL && position == TAB_SMALL) {
                    margin.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentIndex * (screenWidth / 3));
                } else {
                    if (currentIndex == TAB_MIDDLE && position == TAB_SMALL) {
                        // Dragging back from the middle page reports position 0. Here -(1 -
                        // offset)*360 + 360 at offset 0.25 gives 90. Any pairing not handled here,
                        // such as currentIndex 0 with position 1, leaves the margin unchanged but
                        // still reapplies it.
                        margin.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) + currentIndex * (screenWidth / 3));
                    } else if (currentIndex == TAB_MIDDLE && position == TAB_MIDDLE) {
                        margin.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentIndex * (screenWidth / 3));
                    } else if (currentIndex == TAB_LARGE && position == TAB_MIDDLE) {
                        margin.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) + currentIndex * (screenWidth / 3));
                    }
                }
                idTabLine.setLayoutParams(margin);
            }

            @Override
            public void onPageSelected(int position) {
                // Checks the button for the new page so the radio group follows swipes.
                // currentIndex is updated only after that.
                switch (position) {
                    case 0:
                        radioBtnSmallBus.setChecked(true);
                        break;
                    case 1:
                        radioBtnMiddleBus.setChecked(true);
                        break;
                    case 2:
                        radioBtnLargeBus.setChecked(true);
                        break;
                }
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void getBanner() {
        // Key 3 holds this screen's banner list in the shared memory cache, so the fetch runs only
        // when nothing is cached yet.
        if (DataMemeryInstance.getInstance().banners.containsKey(3)) {
            bannerView.setBanners(DataMemeryInstance.getInstance().banners.get(3));
        } else {
            presenter.getBanner(new OnPostListener<JsonBannerModel>() {
                @Override
                public void onSuccess(JsonBannerModel model) {
                    // The result is applied and cached only while bannerView is still bound.
                    // Otherwise it is dropped and a later visit fetches again.
                    if (bannerView != null) {
                        bannerView.setBanners(model.results.bannerList);
                        DataMemeryInstance.getInstance().banners.put(3, model.results.bannerList);
                    }
                }

                @Override
                public void onFailue(String error) {
                    // A failure only shows the message. Nothing is cached, so the next getBanner
                    // call retries the request.
                    showToast(error);
                }
            });
        }
    }

    @Override
    public CarRentalPresenter initPresenter() {
        return new CarRentalPresenter();
    }

    /**
     * Reads the width from Session and sets the underline to one third of it. For example, 1080
     * gives 360 pixels.
     */
    private void getScreenWidth() {

        screenWidth = Session.screenWidth;
        LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) idTabLine.getLayoutParams();
        margin.width = screenWidth / 3;
        idTabLine.setLayoutParams(margin);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter after the superclass teardown.
        presenter.dettach();
    }

    @Override
    public void onClick(View v) {
        // Switches the pager. The pager listener then checks the button and updates currentIndex,
        // so both paths end in the same state.
        switch (v.getId()) {
            case R.id.radio_btn_small_bus:
                carRentalViewpager.setCurrentItem(0);
                break;
            case R.id.radio_btn_middle_bus:
                carRentalViewpager.setCurrentItem(1);
                break;
            case R.id.radio_btn_large_bus:
                carRentalViewpager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onGetBus(JsonPassengerCBBusIndexModel result) {

    }

    @Override
    public void onGetBusError(String error) {

    }
}
