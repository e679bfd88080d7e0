/*
 * Holds one bus's live position and progress, filled by the constructor from a colon-separated
 * record and afterwards only through setters. Optional numbers use wrapper types so that an empty
 * field becomes null, not zero. The two timestamps are not in the record and stay 0 until their
 * setters are called.
 */
package com.dalretia.beltezo.protocol.vo;

import android.text.TextUtils;

import java.io.Serializable;

public class LiveBusInfo implements Serializable{

	private static final long serialVersionUID = -5698377213437940699L;
	
	private int routeId;
	private String routeName;
	private String busId;
	private String busName;
	private Double latitude;
	private Double longitude;
	private Float speed;
	private Integer lastStopId;
	private String lastStopName;
	private Integer lastStopSequence;
	private Float distance;
	
	private long gpsTimestamp;
	private long serverTimestamp;
	
	private Float busBraring;
	
	/**
	 * Field order: 0 route id, 1 route name, 2 bus id, 3 bus name, 4 latitude, 5 longitude, 6
	 * speed, 7 last stop id, 8 last stop name, 9 its sequence, 10 distance; fewer than 11 fields
	 * throws ArrayIndexOutOfBoundsException, and a non-empty number that fails to parse throws
	 * NumberFormatException.
	 */
	public LiveBusInfo(String busInfo){
		String[] ss = busInfo.split(":");
		// The route id is the one numeric field with no empty check, so an empty first field
		// throws.
		this.routeId = Integer.valueOf(ss[0]);
		this.routeName = ss[1];
		this.busId = ss[2];
		this.busName = ss[3];
		this.latitude = "".equals(ss[4]) ? null : Double.valueOf(ss[4]);
		this.longitude = "".equals(ss[5]) ? null : Double.valueOf(ss[5]);
		this.speed = "".equals(ss[6]) ? null : Float.valueOf(ss[6]);
		
		this.lastStopId = "".equals(ss[7]) ? null : Integer.valueOf(ss[7]);
		this.lastStopName = ss[8];
		this.lastStopSequence = "".equals(ss[9]) ? null : Integer.valueOf(ss[9]);
		this.distance = "".equals(ss[10]) ? null : Float.valueOf(ss[10]);
		
		// Field 13 gives the bearing only if there are at least 14 fields; fields 11 and 12 are
		// never read.
		if(ss.length >= 14){
			this.busBraring = TextUtils.isEmpty(ss[13]) ? null : Float.valueOf(ss[13]);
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
	public String getBusId() {
		return busId;
	}
	public void setBusId(String busId) {
		this.busId = busId;
	}
	public String getBusName() {
		return busName;
	}
	public void setBusName(String busName) {
		this.busName = busName;
	}
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public Float getSpeed() {
		return speed;
	}
	public void setSpeed(Float speed) {
		this.speed = speed;
	}
	public Integer getLastStopId() {
		return lastStopId;
	}
	/**
	 * Takes an int, so it cannot restore the null the constructor stores for an empty field;
	 * setLastStopSequence works the same way.
	 */
	public void setLastStopId(int lastStopId) {
		this.lastStopId = lastStopId;
	}
	public String getLastStopName() {
		return lastStopName;
	}
	public void setLastStopName(String lastStopName) {
		this.lastStopName = lastStopName;
	}
	public Integer getLastStopSequence() {
		return lastStopSequence;
	}
	public void setLastStopSequence(int lastStopSequence) {
		this.lastStopSequence = lastStopSequence;
	}
	public Float getDistance() {
		return distance;
	}
	public void setDistance(Float distance) {
		this.distance = distance;
	}
	public long getGpsTimestamp() {
		return gpsTimestamp;
	}
	public void setGpsTimestamp(long gpsTimestamp) {
		this.gpsTimestamp = gpsTimestamp;
	}
	public long getServerTimestamp() {
		return serverTimestamp;
	}
	public void setServerTimestamp(long serverTimestamp) {
		this.serverTimestamp = serverTimestamp;
	}
	public Float getBearing() {
		return busBraring;
	}
	public void setBearing(Float bearing) {
		this.busBraring = bearing;
	}
}
