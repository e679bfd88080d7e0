/*
 * Requests walking or driving routes from the AMap route search service and draws the first
 * returned path on the given map. Every constructor calls init, which creates one RouteSearch and
 * registers this object as its listener. queryRoutePath therefore only starts an asynchronous
 * request, and the result arrives later in onWalkRouteSearched or onDriveRouteSearched. Each
 * callback replaces the overlay it owns, removing the previous one first, so each instance keeps
 * at most one walk overlay and one driving overlay. Styling fields are read only when a result
 * arrives, so a change made after a query still applies to that query's drawing.
 */
package com.brinevik.android.amap;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;

public class RoutePathQuery implements RouteSearch.OnRouteSearchListener {
	private Context mContext;
	private RouteSearch routeSearch;

	private WalkOverlay walkRouteOverlay;
	/**
	 * Holds a color resource id, not an ARGB value. Only the constructor taking an int line color
	 * overwrites this default, and it is used only when bitmapDescriptor is null.
	 */
	private int walkLineColor = R.color.amap_walk_path;

	private DrivingOverlay drivingOverlay;

	/**
	 * drivingLineColor and textureDrawable stay 0 unless the six-argument constructor or
	 * setParameter sets them; both go unchanged to DrivingOverlay.
	 */
	private int drivingLineColor;
	private int textureDrawable;

	private MarkerParamter startMarkerParam;
	private MarkerParamter endMarkerParam;

	/**
	 * When non-null, walk results are drawn with this texture instead of walkLineColor; only the
	 * constructor taking a BitmapDescriptor sets it.
	 */
	private BitmapDescriptor bitmapDescriptor;
	/**
	 * Type codes compared in queryRoutePath.
	 */
	private static int BUS = 1;
	private static int WALK = 0;
	private static int DRIVING = 2;
	private AMap mAmap;

	public RoutePathQuery(Context con, AMap amap, int lineColor) {
		this.mContext = con;
		this.mAmap = amap;
		this.walkLineColor = lineColor;
		init();
	}

	public RoutePathQuery(Context con, AMap amap, int drivingLineColor,
			int textureDrawable, MarkerParamter paramterFrom,
			MarkerParamter paramterto) {
		this.mContext = con;
		this.mAmap = amap;
		this.drivingLineColor = drivingLineColor;
		this.startMarkerParam = paramterFrom;
		this.endMarkerParam = paramterto;
		this.textureDrawable = textureDrawable;
		init();
	}

	public RoutePathQuery(Context con, AMap amap, BitmapDescriptor bitmap) {
		this.mContext = con;
		this.mAmap = amap;
		this.bitmapDescriptor = bitmap;
		init();
	}

	/**
	 * Replaces the driving style and end marker; it takes effect at the next driving callback,
	 * including one for a request already in flight.
	 */
	public void setParameter(int drivingLineColor, int textureDrawable,
			MarkerParamter paramterFrom, MarkerParamter paramterto) {
		this.drivingLineColor = drivingLineColor;
		this.startMarkerParam = paramterFrom;
		this.endMarkerParam = paramterto;
		this.textureDrawable = textureDrawable;
	}

	public RoutePathQuery(Context con, AMap amap) {
		this.mContext = con;
		this.mAmap = amap;
		init();
	}

	/**
	 * routeSearch is used by both query methods, so this must run before any query; each
	 * constructor calls it last.
	 */
	private void init() {
		routeSearch = new RouteSearch(mContext);
		routeSearch.setRouteSearchListener(this);
	}

	/**
	 * Only the type code picks the request: type 1 returns without any request or callback, 0
	 * queries a walk, and 2 or any other value, for example 5, queries driving.
	 */
	public void queryRoutePath(LatLonPoint start, LatLonPoint end, int type) {
		if (type == BUS) {
			// bus routes are not queried
		} else if (type == WALK) {
			queryWalkPath(start, end);
		} else {
			RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
			queryDrivingPath(fromAndTo);
		}
	}

	/**
	 * The query uses mode 0 with no pass-by points and no avoid areas; the result arrives in
	 * onDriveRouteSearched.
	 */
	void queryDrivingPath(RouteSearch.FromAndTo fromAndTo) {
		RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
				0, null, null, "");
		routeSearch.calculateDriveRouteAsyn(query);
	}

	/**
	 * Mode 0 walk query; the result arrives in onWalkRouteSearched.
	 */
	void queryWalkPath(LatLonPoint start, LatLonPoint end) {
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
		RouteSearch.WalkRouteQuery routeQuery = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
		routeSearch.calculateWalkRouteAsyn(routeQuery);
	}

	/**
	 * Left empty because this class issues no bus or ride queries.
	 */
	@Override
	public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
	}

	/**
	 * Only rCode 1000 is handled as success; any other code shows a toast and logs the code. A
	 * success with no paths shows a different toast and leaves the previous driving overlay on the
	 * map.
	 */
	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
		if (rCode == 1000) {
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				if (drivingOverlay != null) {
					drivingOverlay.removeFromMap();
				}
				// Only the first path is drawn; any alternative paths are ignored.
				DrivePath drivePath = result.getPaths().get(0);
				// The end marker comes from endMarkerParam, set by the six-argument constructor or
				// by setParameter. The other constructors leave it null: no end marker then.
				drivingOverlay = new DrivingOverlay(mContext, mAmap, drivePath,
						result.getStartPos(), result.getTargetPos(),
						drivingLineColor, 20, -1, endMarkerParam == null ? -1 : endMarkerParam.getIconId());
				if (endMarkerParam != null) {
					drivingOverlay.setToTitle(endMarkerParam.getTitle());
					drivingOverlay.setToSnippet(endMarkerParam.getSnippet());
				}
				// The texture is set before addToMap so the new line is built with it, and
				// zoomToSpan runs after addToMap to fit the camera to what was drawn.
				drivingOverlay.setTextureDrawable(textureDrawable);
				drivingOverlay.addToMap();
				drivingOverlay.zoomToSpan();
			} else {
				Toast.makeText(mContext, "没有搜索到驾车线路", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(mContext, "获取驾车线路出问题了", Toast.LENGTH_SHORT).show();
			Log.e("beltezo", "error_key " + "error" + rCode + "");
		}
	}

	/**
	 * Same checks as the driving callback, but the drawing itself is deferred through
	 * showWalkPath.
	 */
	@Override
	public void onWalkRouteSearched(final WalkRouteResult walkRouteResult,
			int rCode) {
		if (rCode == 1000) {
			if (walkRouteResult != null && walkRouteResult.getPaths() != null
					&& walkRouteResult.getPaths().size() > 0) {
				Log.e("beltezo", "showWalkPath:"
						+ walkRouteResult.getPaths().size());
				showWalkPath(walkRouteResult);
			} else {
				Toast.makeText(mContext, "没有搜索到步行线路", Toast.LENGTH_SHORT).show();
				Log.e("beltezo", "no_result " + "no_result");
			}
		} else {
			Toast.makeText(mContext, "获取步行线路出问题了", Toast.LENGTH_SHORT).show();
			Log.e("beltezo", "error_other " + "error" + rCode + "");
		}
	}

	@Override
	public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
	}

	/**
	 * The no-argument Handler binds to the calling thread's Looper, so this must be called on a
	 * thread that has one. The overlay swap then runs later as a posted task on that thread. The
	 * bitmapDescriptor field picks a textured overlay, otherwise walkLineColor is used.
	 */
	public void showWalkPath(final WalkRouteResult walkRouteResult) {
		Log.e("beltezo", "showWalkPath");
		Handler handler = new Handler();
		Runnable rr = new Runnable() {
			@Override
			public void run() {
				WalkPath walkPath = walkRouteResult.getPaths().get(0);
				if (walkRouteOverlay != null) {
					walkRouteOverlay.removeFromMap();
				}
				if (bitmapDescriptor == null)
					walkRouteOverlay = new WalkOverlay(mContext, mAmap,
							walkPath, walkRouteResult.getStartPos(),
							walkRouteResult.getTargetPos(), walkLineColor);
				else
					walkRouteOverlay = new WalkOverlay(mContext, mAmap,
							walkPath, walkRouteResult.getStartPos(),
							walkRouteResult.getTargetPos(), bitmapDescriptor);
				walkRouteOverlay.setNodeIconVisibility(false);
				walkRouteOverlay.removeFromMap();
				walkRouteOverlay.addToMap();
			}
		};
		handler.post(rr);
	}

	/**
	 * Like the one-argument form, but always draws with the given bitmap; the bitmapDescriptor
	 * field is neither read nor changed.
	 */
	public void showWalkPath(final WalkRouteResult walkRouteResult,
			final BitmapDescriptor bitmapDescriptor) {
		Log.e("beltezo", "showWalkPath");
		Handler handler = new Handler();
		Runnable rr = new Runnable() {
			@Override
			public void run() {
				WalkPath walkPath = walkRouteResult.getPaths().get(0);
				if (walkRouteOverlay != null) {
					walkRouteOverlay.removeFromMap();
				}
				walkRouteOverlay = new WalkOverlay(mContext, mAmap, walkPath,
						walkRouteResult.getStartPos(),
						walkRouteResult.getTargetPos(), bitmapDescriptor);
				walkRouteOverlay.setNodeIconVisibility(false);
				walkRouteOverlay.removeFromMap();
				walkRouteOverlay.addToMap();
			}
		};
		handler.post(rr);
	}

	/**
	 * The overlay references are kept after removal, so a later result removes them again
	 * harmlessly before drawing its own.
	 */
	public void removeFromMap() {
		if (walkRouteOverlay != null) {
			walkRouteOverlay.removeFromMap();
		}
		if (drivingOverlay != null) {
			drivingOverlay.removeFromMap();
		}
	}
}
