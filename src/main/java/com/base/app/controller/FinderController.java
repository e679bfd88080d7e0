/*
 * Singleton, built through AndroidAnnotations, that hands out the app's data finders. Eight
 * finders are injected through @Bean by FinderController_, while the banner, route, activity and
 * charter bus finders are created with new on their first getter call if not already set. Several
 * getters also record the int ids passed to them in threadId, which cancaleBackground later resets
 * to null.
 */
package com.base.app.controller;

import com.base.app.finder.ActivityFinder;
import com.base.app.finder.AddressFinder;
import com.base.app.finder.AllLineFinder;
import com.base.app.finder.BannerFinder;
import com.base.app.finder.BusPositionFinder;
import com.base.app.finder.BuyTicketFinder;
import com.base.app.finder.CharterBusFinder;
import com.base.app.finder.CloseFinder;
import com.base.app.finder.MyTicketFinder;
import com.base.app.finder.MyWalletFinder;
import com.base.app.finder.RouteFinder;
import com.base.app.finder.UserFinder;
import com.base.app.finder.impl.ActivityFinderImpl;
import com.base.app.finder.impl.AddressFinderImpl;
import com.base.app.finder.impl.AllLineFinderImpl;
import com.base.app.finder.impl.BannerFinderImpl;
import com.base.app.finder.impl.BusPositionFinderImpl;
import com.base.app.finder.impl.BuyTicketFinderImpl;
import com.base.app.finder.impl.CharterBusFinderImpl;
import com.base.app.finder.impl.CloseFinderImpl;
import com.base.app.finder.impl.MyTicketFinderImpl;
import com.base.app.finder.impl.MyWalletFinderImpl;
import com.base.app.finder.impl.RouteFinderImpl;
import com.base.app.finder.impl.UserFinderImpl;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class FinderController {

	@Bean(AllLineFinderImpl.class)
	AllLineFinder mAllLineFinder;

	@Bean(MyWalletFinderImpl.class)
	MyWalletFinder mWalletFinder;

	@Bean(BuyTicketFinderImpl.class)
	BuyTicketFinder mBuyTicketFinder;

	@Bean(MyTicketFinderImpl.class)
	MyTicketFinder mMyTicketFinder;

	@Bean(BusPositionFinderImpl.class)
	BusPositionFinder mBusPositionFinder;

	@Bean(AddressFinderImpl.class)
	AddressFinder mAddressFinder;

	@Bean(CloseFinderImpl.class)
	CloseFinder mCloseFinder;
	
	@Bean(UserFinderImpl.class)
	UserFinder mUserFinder;
	
	/**
	 * Not injected; filled lazily by its getter.
	 */
	BannerFinder bannerFinder;
	
	RouteFinder routeFinder;
	
	ActivityFinder activityFinder;
	
	CharterBusFinder charterBusFinder;

	public CloseFinder getCloseFinder() {
		return mCloseFinder;
	}

	/**
	 * Ids from the most recent recording getter call; each call replaces them, so only the last
	 * caller's ids are kept. Null after cancaleBackground or before any recording getter runs.
	 */
	private int[] threadId;

	public AllLineFinder getAllLineFinder(int... tid) {
		this.threadId = tid;
		return mAllLineFinder;
	}

	public BusPositionFinder getBusPositionFinder(int... tid) {
		this.threadId = tid;
		return mBusPositionFinder;
	}

	public UserFinder getUserFinder(int... tid) {
		this.threadId = tid;
		return mUserFinder;
	}
	
	public MyTicketFinder getMyTicketFinder(int... tid) {
		this.threadId = tid;
		return mMyTicketFinder;
	}

	public BuyTicketFinder getBuyTicketFinder(int... tid) {
		this.threadId = tid;
		return mBuyTicketFinder;
	}

	public AddressFinder getAddressFinder(int... tid) {
		this.threadId = tid;
		return mAddressFinder;
	}

	/**
	 * Leaves threadId null so a later call starts with no recorded ids, whatever was stored
	 * before.
	 */
	public void cancaleBackground() {
		if (threadId != null && threadId.length > 0) {
		}
		threadId = null;
	}

	/**
	 * Unlike the getters above, this and getCloseFinder take no ids and leave threadId unchanged.
	 */
	public MyWalletFinder getMyWalletFinder() {
		return mWalletFinder;
	}
	
	/**
	 * Created on the first call and reused afterwards; a finder already set elsewhere is returned
	 * as is.
	 */
	public BannerFinder getBannerFinder() {
		if (bannerFinder == null){
			bannerFinder = new BannerFinderImpl();
		}
		return bannerFinder;
	}
	
	public RouteFinder getRouteFinder() {
		if(routeFinder == null){
			routeFinder = new RouteFinderImpl();
		}
		return routeFinder;
	}
	
	public ActivityFinder getActivityFinder() {
		if(activityFinder == null){
			activityFinder = new ActivityFinderImpl();
		}
		return activityFinder;
	}
	
	public CharterBusFinder getCharterBusFinder() {
		if(charterBusFinder == null){
			charterBusFinder = new CharterBusFinderImpl();
		}
		return charterBusFinder;
	}

}
