package com.brinevik.android.amap.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

/**
 * Plans walking routes. One instance may run several searches; each answer reaches the listener
 * set at the time it arrives, with AMap's result code (1000 on success).
 */
public class WalkQuery implements RouteSearch.OnRouteSearchListener {

	public interface OnSearchRouteListener {
		void onSearchResult(WalkRouteResult result, int code);
	}

	private RouteSearch routeSearch;
	private OnSearchRouteListener listener;

	public WalkQuery(Context context) {
		routeSearch = new RouteSearch(context);
		routeSearch.setRouteSearchListener(this);
	}

	public void setSearchListener(OnSearchRouteListener listener) {
		this.listener = listener;
	}

	public void searchWalk(LatLonPoint start, LatLonPoint end) {
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
		// Mode 0 is the default walking route.
		routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo, 0));
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
		if (listener != null) {
			listener.onSearchResult(result, rCode);
		}
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
	}

	@Override
	public void onRideRouteSearched(RideRouteResult result, int rCode) {
	}
}
