/*
 * Serializable bus leg: route id and name, polyline, distance, depart and arrive stops, start and
 * end times, and a list of ViaStops in between. Java serialization of a Bus also serializes these
 * nested objects, which are Serializable for that reason.
 */
package com.beltezo.android.zjcx.model.Transfer;

import java.io.Serializable;
import java.util.List;

public class Bus implements Serializable{

	public String routeId;
	public String routeName;
	public String polyline;
	public int distance;
	public DepartStop departStop;
	public ArriveStop arriveStop;
	public String startTime;
	public String endTime;
	public List<ViaStops> viaStops;
}
