package com.brinevik.android.amap.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

/**
 * Plans transit (bus) routes within the city given at construction. Each answer reaches the
 * listener set at the time it arrives, with AMap's result code (1000 on success).
 */
public class RouteQuery implements RouteSearch.OnRouteSearchListener {

	public interface OnSearchRouteListener {
		void onSearchResult(BusRouteResult result, int code);
	}

	private RouteSearch routeSearch;
	private String city;
	private OnSearchRouteListener listener;

	public RouteQuery(Context context, String city) {
		this.city = city;
		routeSearch = new RouteSearch(context);
		routeSearch.setRouteSearchListener(this);
	}

	public void setSearchListener(OnSearchRouteListener listener) {
		this.listener = listener;
	}

	/**
	 * mode is AMap's transit strategy and nightFlag 1 includes night buses; both are passed
	 * through.
	 */
	public void searchRoute(LatLonPoint start, LatLonPoint end, int mode, int nightFlag) {
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
		routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, mode, city, nightFlag));
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
		if (listener != null) {
			listener.onSearchResult(result, rCode);
		}
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
	}

	@Override
	public void onRideRouteSearched(RideRouteResult result, int rCode) {
	}
}
