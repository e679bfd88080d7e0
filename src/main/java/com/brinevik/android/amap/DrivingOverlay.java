package com.brinevik.android.amap;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a planned driving route: one line from the start through every step to the end, and
 * markers at the ends. An icon id of -1 leaves that end without a marker. The line is drawn with
 * the texture drawable when one is set, else in the colour; the colour is a colour resource id, as
 * elsewhere in this module.
 */
public class DrivingOverlay {
	private static final int SPAN_PADDING = 100;

	private Context mContext;
	private AMap mAMap;
	private DrivePath drivePath;
	private LatLng startPoint;
	private LatLng endPoint;
	private int lineColor;
	private int lineWidth;
	private int startIconId;
	private int endIconId;
	private String toTitle;
	private String toSnippet;
	private int textureDrawable;

	private Marker startMarker;
	private Marker endMarker;
	private List<Polyline> allPolyLines = new ArrayList<Polyline>();

	public DrivingOverlay(Context context, AMap amap, DrivePath path,
			LatLonPoint start, LatLonPoint target, int color, int width,
			int startIconId, int endIconId) {
		this.mContext = context;
		this.mAMap = amap;
		this.drivePath = path;
		this.startPoint = new LatLng(start.getLatitude(), start.getLongitude());
		this.endPoint = new LatLng(target.getLatitude(), target.getLongitude());
		this.lineColor = color;
		this.lineWidth = width;
		this.startIconId = startIconId;
		this.endIconId = endIconId;
	}

	/**
	 * Title of the end marker.
	 */
	public void setToTitle(String title) {
		this.toTitle = title;
	}

	/**
	 * Snippet of the end marker.
	 */
	public void setToSnippet(String snippet) {
		this.toSnippet = snippet;
	}

	/**
	 * A drawable resource id; 0 draws the line in the colour.
	 */
	public void setTextureDrawable(int textureDrawable) {
		this.textureDrawable = textureDrawable;
	}

	public void addToMap() {
		if (startIconId != -1) {
			startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
					.icon(BitmapDescriptorFactory.fromResource(startIconId)));
		}
		if (endIconId != -1) {
			endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
					.icon(BitmapDescriptorFactory.fromResource(endIconId))
					.title(toTitle).snippet(toSnippet));
		}
		PolylineOptions options = new PolylineOptions();
		options.addAll(getPoints());
		options.width(lineWidth);
		if (textureDrawable != 0) {
			options.setCustomTexture(BitmapDescriptorFactory.fromResource(textureDrawable));
		} else {
			options.color(mContext.getResources().getColor(lineColor));
		}
		allPolyLines.add(mAMap.addPolyline(options));
	}

	/**
	 * Moves the camera so the whole route fits in the map.
	 */
	public void zoomToSpan() {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (LatLng point : getPoints()) {
			builder.include(point);
		}
		mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
	}

	public void removeFromMap() {
		if (startMarker != null) {
			startMarker.remove();
			startMarker = null;
		}
		if (endMarker != null) {
			endMarker.remove();
			endMarker = null;
		}
		for (Polyline line : allPolyLines) {
			line.remove();
		}
		allPolyLines.clear();
	}

	/**
	 * The start, every step's points in order, and the end.
	 */
	private List<LatLng> getPoints() {
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(startPoint);
		for (DriveStep step : drivePath.getSteps()) {
			for (LatLonPoint p : step.getPolyline()) {
				points.add(new LatLng(p.getLatitude(), p.getLongitude()));
			}
		}
		points.add(endPoint);
		return points;
	}
}
