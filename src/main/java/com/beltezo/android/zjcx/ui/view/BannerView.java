/*
 * Auto-scrolling carousel: a ViewPager with a circle indicator, fed either Banner models or
 * drawable ids through BannerAdapter. setBanners installs a new adapter and starts a 5-second
 * timer. Each timer message advances curPos and moves the pager through the indicator, and every
 * page change restarts the timer. On reaching the last page, a delayed runnable jumps back to page
 * 0. release clears every pending message and runnable on the handler, so nothing fires after the
 * view is torn down.
 */
package com.beltezo.android.zjcx.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.Banner;
import com.beltezo.android.zjcx.ui.adapter.BannerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

	ViewPager mViewPager;
	CirclePageIndicator mIndicator;
	/**
	 * Used only by the placeholder adapter built in init. setBanners replaces the adapter instead
	 * of filling this list.
	 */
	List<Banner> banners = new ArrayList<>();
	private BannerAdapter bannerAdapter;

	public BannerView(@NonNull Context context) {
		super(context);
		init();
	}

	public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_banner_view, this, true);
		bannerAdapter = new BannerAdapter(getContext(), banners);
		mViewPager = (ViewPager) findViewById(R.id.bus_pager);
		mIndicator = (CirclePageIndicator) findViewById(R.id.bus_indicator);


		// Registered on the indicator, which passes on the page changes of the pager it is bound
		// to.
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

				curPos = position;
				// Dropping the pending message restarts the 5 s countdown on every page change,
				// manual swipes included. A posted jump to page 0 is a message 0 too, and goes with it.
				handler.removeMessages(0);
				handler.sendEmptyMessageDelayed(0, 5000);

				//把轮播图指向第一张图
				if (curPos == bannerAdapter.getCount() - 1) {
					// On the view's handler, so release() cancels this pending jump to the first
					// page too.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mViewPager.setCurrentItem(0, true);
						}
					}, 5000);
				}

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	public void setBanners(List<Banner> bannerList) {
		// Null or empty input keeps the current adapter and starts no timer.
		if (bannerList == null || bannerList.size() == 0) {
			return;
		}

		bannerAdapter = new BannerAdapter(getContext(), bannerList);

		mViewPager.setAdapter(bannerAdapter);

		mIndicator.setViewPager(mViewPager);

		startRun();
	}

	public void setBanners(int[] bannerList) {
		if (bannerList == null || bannerList.length == 0) {
			return;
		}

		bannerAdapter = new BannerAdapter(getContext(), bannerList, true);

		mViewPager.setAdapter(bannerAdapter);

		mIndicator.setViewPager(mViewPager);

		startRun();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			curPos++;

			// Example with 4 pages: curPos 1 becomes 2, and 2 % 4 selects page 2. The modulo keeps
			// the index in range if curPos runs past the last page.
			mIndicator.setCurrentItemSmooth(curPos % bannerAdapter.getCount(), true);

			// 把轮播图指向第一张图
			if (curPos == bannerAdapter.getCount() - 1) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mViewPager.setCurrentItem(0, true);
					}
				}, 5000);
			}

		}
	};

	void startRun() {
		// Each call posts another message. The next page change removes all pending what-0
		// messages and posts a single one again.
		handler.sendEmptyMessageDelayed(0, 5000);
	}

	/**
	 * Index of the last selected page. onPageSelected sets it, and each timer tick advances it by
	 * one.
	 */
	private int curPos;

	public void release() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

}
