/*
 * Holds the single FinderController instance. getInstance_ builds it once with the application
 * Context, and init_ fills the injected finder fields from each implementation's getInstance_ and
 * creates the route and charter bus finders directly, leaving the banner and activity finders to
 * their lazy getters.
 */
package com.base.app.controller;

import android.content.Context;

import com.base.app.finder.impl.AddressFinderImpl_;
import com.base.app.finder.impl.AllLineFinderImpl_;
import com.base.app.finder.impl.BusPositionFinderImpl_;
import com.base.app.finder.impl.BuyTicketFinderImpl_;
import com.base.app.finder.impl.CharterBusFinderImpl;
import com.base.app.finder.impl.CloseFinderImpl_;
import com.base.app.finder.impl.MyTicketFinderImpl_;
import com.base.app.finder.impl.MyWalletFinderImpl_;
import com.base.app.finder.impl.RouteFinderImpl;
import com.base.app.finder.impl.UserFinderImpl_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FinderController_ extends FinderController {
	private Context context_;

	private FinderController_(Context context) {
		context_ = context;
	}

	private static FinderController_ instance_;

	public static FinderController_ getInstance_(Context context) {
		if (instance_ == null) {
			// The view-change notifier is set to null while the instance is built and restored
			// afterwards, so construction runs without the caller's notifier active.
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
					.replaceNotifier(null);
			// Using the application Context keeps the long-lived singleton from holding on to an
			// Activity.
			instance_ = new FinderController_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private void init_() {
		mAllLineFinder = AllLineFinderImpl_.getInstance_(context_);
		mWalletFinder = MyWalletFinderImpl_.getInstance_(context_);
		mBuyTicketFinder = BuyTicketFinderImpl_.getInstance_(context_);
		mMyTicketFinder = MyTicketFinderImpl_.getInstance_(context_);
		mBusPositionFinder = BusPositionFinderImpl_.getInstance_(context_);
		mAddressFinder = AddressFinderImpl_.getInstance_(context_);
		mCloseFinder = CloseFinderImpl_.getInstance_(context_);
		mUserFinder = UserFinderImpl_.getInstance_(context_);
		charterBusFinder = new CharterBusFinderImpl();
		routeFinder = new RouteFinderImpl();
	}

}
