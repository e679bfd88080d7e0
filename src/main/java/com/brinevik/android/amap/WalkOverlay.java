/*
 * Draws one walking path as a single polyline on an AMap, as a subclass of WalkRouteOverlay.
 * RoutePathQuery creates it with either a color resource id or a texture bitmap, and addToMap
 * tests bitmapDescriptor to choose between a thin dotted orange line and a wide textured solid
 * line. The added polyline is recorded in the inherited allPolyLines list, and
 * addStartAndEndMarker is overridden to do nothing.
 */
package com.brinevik.android.amap;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.brinevik.android.amap.overlay.WalkRouteOverlay;
import com.brinevik.android.amap.util.AMapUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WalkOverlay extends WalkRouteOverlay {
	private Context mContext;
	WalkPath walkPath;
	/**
	 * A color resource id, read through getWalkColor; the bitmap constructor leaves it 0.
	 */
	private int lineColor;
	BitmapDescriptor bitmapDescriptor;

	public WalkOverlay(Context context, AMap amap, WalkPath walkPath,
			LatLonPoint latLonPoint, LatLonPoint latLonPoint2, int color) {
		super(context, amap, walkPath, latLonPoint, latLonPoint2);
		this.mContext = context;
		this.walkPath = walkPath;
		this.lineColor = color;
	}

	public WalkOverlay(Context context, AMap amap, WalkPath walkPath,
			LatLonPoint latLonPoint, LatLonPoint latLonPoint2,
			BitmapDescriptor bitmapDescriptor) {
		super(context, amap, walkPath, latLonPoint, latLonPoint2);
		this.mContext = context;
		this.walkPath = walkPath;
		this.bitmapDescriptor = bitmapDescriptor;
	}

	/**
	 * All step polylines are joined in order into one PolylineOptions, so the whole walk is a
	 * single line. For example, steps with 3 and 4 points give one 7-point line. Any exception is
	 * logged and swallowed, so nothing is added and allPolyLines is unchanged.
	 */
	@Override
	public void addToMap() {
		try {
			List<WalkStep> steps = this.walkPath.getSteps();
			PolylineOptions options = new PolylineOptions();
			for (int i = 0; i < steps.size(); i++) {
				WalkStep step = steps.get(i);
				options.addAll(convert(step.getPolyline()));
			}
			// Without a bitmap the color is fixed here and lineColor is not used for this line.
			if (bitmapDescriptor == null) {
				options.width(15).setDottedLine(true).geodesic(false)
						.color(Color.argb(255, 255, 171, 64));
			} else {
				options.width(35).setDottedLine(false).geodesic(false)
						.setCustomTexture(bitmapDescriptor);
			}
			Polyline line = mAMap.addPolyline(options);
			allPolyLines.add(line);
		} catch (Exception e) {
			Log.e("WalkOverlay", "Failed to add walk route polyline", e);
		}
	}

	/**
	 * Returns a new list with one LatLng per input point in the same order; an empty input gives
	 * an empty list.
	 */
	public static ArrayList<LatLng> convert(
			List<LatLonPoint> points) {
		ArrayList<LatLng> latLngs = new ArrayList<LatLng>();
		for (Iterator<LatLonPoint> iterator = points
				.iterator(); iterator.hasNext();) {
			LatLng latLng = AMapUtil.convertToLatLng(iterator
					.next());
			latLngs.add(latLng);
		}
		return latLngs;
	}

	@Override
	protected BitmapDescriptor getEndBitmapDescriptor() {
		return super.getEndBitmapDescriptor();
	}

	@Override
	protected BitmapDescriptor getStartBitmapDescriptor() {
		// The start icon is the library's default marker instead of the inherited one.
		return BitmapDescriptorFactory.defaultMarker();
	}

	@Override
	protected BitmapDescriptor getWalkBitmapDescriptor() {
		return super.getWalkBitmapDescriptor();
	}

	@Override
	protected int getWalkColor() {
		return mContext.getResources().getColor(lineColor);
	}

	@Override
	protected void addStartAndEndMarker() {
	}
}
