package com.brinevik.android.amap.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a planned walking route: a start and an end marker, one node marker where each step
 * begins (titled with the step's instruction), and the route as one line from start to end through
 * every step. Subclasses choose the icons and the colour, or draw the route their own way by
 * overriding addToMap; whatever they add to allPolyLines is removed with the rest.
 */
public class WalkRouteOverlay {
	protected Context mContext;
	protected AMap mAMap;
	protected LatLng startPoint;
	protected LatLng endPoint;
	protected Marker startMarker;
	protected Marker endMarker;
	protected List<Marker> stationMarkers = new ArrayList<Marker>();
	protected List<Polyline> allPolyLines = new ArrayList<Polyline>();
	private static final float ROUTE_WIDTH = 18f;
	private WalkPath walkPath;
	private boolean nodeIconVisible = true;

	public WalkRouteOverlay(Context context, AMap amap, WalkPath path,
			LatLonPoint start, LatLonPoint target) {
		this.mContext = context;
		this.mAMap = amap;
		this.walkPath = path;
		this.startPoint = new LatLng(start.getLatitude(), start.getLongitude());
		this.endPoint = new LatLng(target.getLatitude(), target.getLongitude());
	}

	public void addToMap() {
		addStartAndEndMarker();
		PolylineOptions options = new PolylineOptions();
		options.add(startPoint);
		List<WalkStep> steps = walkPath.getSteps();
		for (int i = 0; i < steps.size(); i++) {
			WalkStep step = steps.get(i);
			List<LatLonPoint> points = step.getPolyline();
			if (points == null || points.isEmpty()) {
				continue;
			}
			LatLonPoint first = points.get(0);
			Marker node = mAMap.addMarker(new MarkerOptions()
					.position(new LatLng(first.getLatitude(), first.getLongitude()))
					.title(step.getInstruction())
					.anchor(0.5f, 0.5f)
					.visible(nodeIconVisible)
					.icon(getWalkBitmapDescriptor()));
			// The step as tag keeps the map's info window code off its walk-navigation branch.
			node.setObject(step);
			stationMarkers.add(node);
			for (LatLonPoint p : points) {
				options.add(new LatLng(p.getLatitude(), p.getLongitude()));
			}
		}
		options.add(endPoint);
		options.color(getWalkColor()).width(ROUTE_WIDTH);
		allPolyLines.add(mAMap.addPolyline(options));
	}

	/**
	 * Removes every marker and line this overlay added. The overlay can be added again.
	 */
	public void removeFromMap() {
		if (startMarker != null) {
			startMarker.remove();
			startMarker = null;
		}
		if (endMarker != null) {
			endMarker.remove();
			endMarker = null;
		}
		for (Marker marker : stationMarkers) {
			marker.remove();
		}
		stationMarkers.clear();
		for (Polyline line : allPolyLines) {
			line.remove();
		}
		allPolyLines.clear();
	}

	/**
	 * Shows or hides the step node markers, those on the map and those added later.
	 */
	public void setNodeIconVisibility(boolean visible) {
		this.nodeIconVisible = visible;
		for (Marker marker : stationMarkers) {
			marker.setVisible(visible);
		}
	}

	protected void addStartAndEndMarker() {
		startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
				.icon(getStartBitmapDescriptor()).title("起点"));
		startMarker.setObject("start");
		endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
				.icon(getEndBitmapDescriptor()).title("终点"));
		endMarker.setObject("end");
	}

	protected BitmapDescriptor getStartBitmapDescriptor() {
		return BitmapDescriptorFactory.defaultMarker();
	}

	protected BitmapDescriptor getEndBitmapDescriptor() {
		return BitmapDescriptorFactory.defaultMarker();
	}

	protected BitmapDescriptor getWalkBitmapDescriptor() {
		return BitmapDescriptorFactory.defaultMarker();
	}

	/**
	 * An ARGB colour.
	 */
	protected int getWalkColor() {
		return Color.parseColor("#6db74d");
	}
}
