package com.brinevik.android.amap.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

/**
 * Plans driving routes between two points. Each answer reaches the listener set at the time it
 * arrives, with AMap's result code (1000 on success; the result is null on failure).
 */
public class DriverQuery implements RouteSearch.OnRouteSearchListener {

	public interface OnSearchRouteListener {
		void onSearchResult(DriveRouteResult result, int code);
	}

	private RouteSearch routeSearch;
	private OnSearchRouteListener listener;

	public DriverQuery(Context context) {
		routeSearch = new RouteSearch(context);
		routeSearch.setRouteSearchListener(this);
	}

	public void setSearchListener(OnSearchRouteListener listener) {
		this.listener = listener;
	}

	/**
	 * mode is AMap's driving strategy, passed through; no waypoints and no avoided areas.
	 */
	public void searchDriver(LatLonPoint start, LatLonPoint end, int mode) {
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
		routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, ""));
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
		if (listener != null) {
			listener.onSearchResult(result, rCode);
		}
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
	}

	@Override
	public void onRideRouteSearched(RideRouteResult result, int rCode) {
	}
}
