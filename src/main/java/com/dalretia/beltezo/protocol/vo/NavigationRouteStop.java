/*
 * Parses a route's path and its stop list from one string of the form
 * "routeId:routeName:lat,lon:lat,lon…;stopId,name,lat,lon,index:…". Both lists are built once in
 * the constructor. stopId is not in the string and stays 0 until setStopId is called.
 */
package com.dalretia.beltezo.protocol.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NavigationRouteStop implements Serializable {

	private static final long serialVersionUID = 1L;

	private int routeId;

	private String routeName;

	private int stopId;

	private List<LatLng> pathLatLng;

	private List<Stop> stops;

	public NavigationRouteStop(String str) {
		String[] parts = str.split("\\;");
		// Limit 3 keeps the whole path, colons included, in the third piece, which is then split
		// into points.
		String[] routePath = parts[0].split("\\:", 3);
		String[] path = routePath[routePath.length - 1].split("\\:");
		this.routeId = Integer.parseInt(routePath[0]);
		this.routeName = routePath[1];
		pathLatLng = new ArrayList<LatLng>();
		// skip consecutive duplicate points
		String previous = "";
		// Compares the raw text with the last kept point only, so "1.0,2.0" twice in a row is kept
		// once, but a repeat after another point, or "1.00,2.00", is kept again.
		for (String s : path) {
			if (!previous.equals(s)) {
				String[] latlon = s.split("\\,");
				LatLng ll = new LatLng(Double.parseDouble(latlon[0]), Double.parseDouble(latlon[1]));
				pathLatLng.add(ll);
				previous = s;
			}
		}

		// Needs a ";" section after the path; without it this line throws
		// ArrayIndexOutOfBoundsException.
		String stopStr = parts[1];
		String[] stopEntries = stopStr.split("\\:");

		stops = new ArrayList<Stop>();
		for (String s : stopEntries) {
			String[] detail = s.split("\\,");
			Stop stop = new Stop();
			stop.setStopId(Integer.parseInt(detail[0]));
			stop.setStopName(detail[1]);
			stop.setLatitude(Double.parseDouble(detail[2]));
			stop.setLongitude(Double.parseDouble(detail[3]));
			stop.setIndex(Integer.parseInt(detail[4]));
			stops.add(stop);
		}
	}

	public int getRouteId() {
		return routeId;
	}

	public void setRouteId(int routeId) {
		this.routeId = routeId;
	}

	public String getRouteName() {
		return routeName;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public List<LatLng> getPathLatLng() {
		return pathLatLng;
	}

	public void setPathLatLng(List<LatLng> pathLatLng) {
		this.pathLatLng = pathLatLng;
	}

	public int getStopId() {
		return stopId;
	}

	public void setStopId(int stopId) {
		this.stopId = stopId;
	}

	public List<Stop> getStops() {
		return stops;
	}

	public void setStops(List<Stop> stops) {
		this.stops = stops;
	}

}
