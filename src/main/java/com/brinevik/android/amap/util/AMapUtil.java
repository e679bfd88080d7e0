/*
 * Static helpers for AMap: conversions between the maps LatLng and the services LatLonPoint types,
 * distance helpers, a point-in-polygon test, and drawing a driving route through a list of points.
 * drawMap and drawLine work as a pair. drawMap starts an asynchronous drive search whose callback
 * clears the map, marks every input point and passes the result to drawLine, which draws the first
 * path step by step. No state is kept between calls.
 */
package com.brinevik.android.amap.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.Location;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.brinevik.android.amap.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AMapUtil {

	/**
	 * Meters to kilometers with one decimal, for example 1234 gives "1.2"; the decimal separator
	 * follows the default locale.
	 */
	public static String getDistanceKM(double distance) {
		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		String d = decimalFormat.format(distance / 1000);
		return d;
	}

	public static float getDistanceByLatLng(double latitudeStart,
			double longitudeStart, double latitudeEnd, double longitudeEnd) {
		// Location.distanceBetween writes the distance in meters into results[0], so the initial 1
		// is always overwritten.
		float[] results = new float[] { 1 };
		Location.distanceBetween(latitudeStart, longitudeStart, latitudeEnd,
				longitudeEnd, results);
		return results[0];
	}

	public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
		return new LatLonPoint(latlon.latitude, latlon.longitude);
	}

	public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
		return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
	}

	public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
		ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
		for (LatLonPoint point : shapes) {
			LatLng latLngTemp = AMapUtil.convertToLatLng(point);
			lineShapes.add(latLngTemp);
		}
		return lineShapes;
	}

	/**
	 * The first point is the origin, the last is the destination, and the points between become
	 * pass-by points. For example, 4 points give 2 pass-by points, and a single point makes origin
	 * and destination equal. latlngs must not be empty, or get(0) throws. color is a resource id,
	 * resolved later in drawLine.
	 */
	public static void drawMap(final Context context, final AMap amap,
			final List<LatLng> latlngs, final int color) {
		LatLonPoint startPoint = convertToLatLonPoint(latlngs.get(0));
		LatLonPoint endPoint = convertToLatLonPoint(latlngs.get(latlngs.size() - 1));
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
		List<LatLonPoint> passedByPoints = new ArrayList<LatLonPoint>();
		for (int i = 1; i < latlngs.size() - 1; i++) {
			LatLonPoint tempPoint = convertToLatLonPoint(latlngs.get(i));
			passedByPoints.add(tempPoint);
		}
		RouteSearch routeSearch = new RouteSearch(context);
		routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
			@Override
			public void onWalkRouteSearched(WalkRouteResult arg0, int arg1) {
			}

			@Override
			public void onRideRouteSearched(RideRouteResult arg0, int arg1) {
			}

			@Override
			public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
				if (rCode == 1000) {
					if (result != null && result.getPaths() != null
							&& result.getPaths().size() > 0) {
						// clear removes every overlay on the map, including ones other code added,
						// before the markers and line are drawn. A failed or empty search leaves
						// the map untouched.
						amap.clear();
						for (int i = 0; i < latlngs.size(); i++) {
							MarkerOptions markerOption = new MarkerOptions();
							markerOption.position(latlngs.get(i));
							markerOption.perspective(true);
							markerOption.icon(BitmapDescriptorFactory
									.fromBitmap(BitmapFactory.decodeResource(
											context.getResources(),
											R.drawable.ico_stop_position_blue)));
							markerOption.anchor(0.5f, 0.5f);
							amap.addMarker(markerOption);
						}
						drawLine(context, amap, result, color);
					}
				}
			}

			@Override
			public void onBusRouteSearched(BusRouteResult arg0, int arg1) {
			}
		});
		RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
				0, passedByPoints, null, "");
		routeSearch.calculateDriveRouteAsyn(query);
	}

	/**
	 * Each step's polyline is drawn as its own line, plus connecting segments: from the route
	 * start to the first step, across any gap between consecutive steps, and from the last step to
	 * the target. With a single step both the start and end connectors are drawn. Every step
	 * polyline must have at least one point.
	 */
	public static void drawLine(Context context, AMap amap, DriveRouteResult result, int color) {
		int lineColor = context.getResources().getColor(color);
		int lineSize = 15;
		LatLng startPoint = convertToLatLng(result.getStartPos());
		LatLng endPoint = convertToLatLng(result.getTargetPos());
		DrivePath drivePath = result.getPaths().get(0);
		List<DriveStep> drivePaths = drivePath.getSteps();
		for (int i = 0; i < drivePaths.size(); i++) {
			DriveStep driveStep = drivePaths.get(i);
			LatLng latLng = convertToLatLng(driveStep.getPolyline().get(0));
			if (i == 0) {
				amap.addPolyline(new PolylineOptions().add(startPoint,
						latLng).color(lineColor).width(lineSize));
			}
			if (i < drivePaths.size() - 1) {
				LatLng latLngEnd = convertToLatLng(driveStep.getPolyline().get(
						driveStep.getPolyline().size() - 1));
				LatLng latLngStart = convertToLatLng(drivePaths.get(i + 1)
						.getPolyline().get(0));
				// A connector is added only when consecutive steps do not already share an
				// endpoint.
				if (!latLngEnd.equals(latLngStart)) {
					amap.addPolyline(new PolylineOptions().add(latLngEnd,
							latLngStart).color(lineColor).width(lineSize));
				}
			} else {
				LatLng latLng1 = convertToLatLng(driveStep.getPolyline().get(
						driveStep.getPolyline().size() - 1));
				amap.addPolyline(new PolylineOptions().add(latLng1, endPoint)
						.color(lineColor).width(lineSize));
			}
			amap.addPolyline(new PolylineOptions().addAll(convertArrList(driveStep.getPolyline())).
					color(lineColor).width(lineSize));
		}
	}

	/**
	 * Counts how many polygon edges cross the line of equal longitude above the point; an odd
	 * count means inside. Edges with equal longitudes are skipped, and the half-open range [min,
	 * max) stops a shared vertex from counting twice. For example, with corners (0,0), (0,2),
	 * (2,2), (2,0) as (lat, lng) and point (1,1), only the edge at latitude 2 lies above, so
	 * nCross is 1 and the result is true. An empty list gives false.
	 */
	public static boolean PtInPolygon(LatLng point, List<LatLng> APoints) {
		int nCross = 0;
		for (int i = 0; i < APoints.size(); i++) {
			LatLng p1 = APoints.get(i);
			LatLng p2 = APoints.get((i + 1) % APoints.size());
			if (p1.longitude == p2.longitude)
				continue;
			if (point.longitude < Math.min(p1.longitude, p2.longitude))
				continue;
			if (point.longitude >= Math.max(p1.longitude, p2.longitude))
				continue;
			// x is the edge's latitude at the point's longitude, found by linear interpolation.
			double x = (point.longitude - p1.longitude) * (p2.latitude - p1.latitude)
					/ (p2.longitude - p1.longitude) + p1.latitude;
			if (x > point.latitude)
				nCross++;
		}
		return (nCross % 2 == 1);
	}
}
