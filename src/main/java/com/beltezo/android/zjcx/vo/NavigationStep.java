/*
 * Parcelable value object for one step of a navigation plan. It carries text for boarding, route,
 * alighting and walking, a mode code, the walk and bus coordinate paths, a passed-stations string,
 * the stop list, and departure and arrival station items. Getters and setters fill and read it.
 * writeToParcel and the Parcel constructor, reached through CREATOR, let it cross Android
 * component boundaries. A Parcel keeps no field names, so both methods must handle the fields in
 * exactly the same order.
 */
package com.beltezo.android.zjcx.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class NavigationStep implements Parcelable {

	private String getOn;
	private String route;
	private String getOff;
	private String walk;

	/**
	 * Mode code meant to be compared against BUS, WALK and SUBWAY; a new instance holds 0, which
	 * equals BUS.
	 */
	private int isBus;

	private List<LatLonPoint> walkPath;
	private List<LatLonPoint> busPath;
	private String passStation;
	private BusStationItem depStation;
	private BusStationItem arrStation;

	public static final int BUS = 0;
	public static final int WALK = 1;
	public static final int SUBWAY = 2;
	private List<BusStationItem> stops;

	public NavigationStep() {
		super();
	}

	public String getGetOn() {
		return getOn;
	}

	public void setGetOn(String getOn) {
		this.getOn = getOn;
	}

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public String getGetOff() {
		return getOff;
	}

	public void setGetOff(String getOff) {
		this.getOff = getOff;
	}

	public String getWalk() {
		return walk;
	}

	public void setWalk(String walk) {
		this.walk = walk;
	}

	public int getIsBus() {
		return isBus;
	}

	public void setIsBus(int isBus) {
		this.isBus = isBus;
	}

	public List<LatLonPoint> getBusPath() {
		return busPath;
	}

	public void setBusPath(List<LatLonPoint> busPath) {
		this.busPath = busPath;
	}

	public List<LatLonPoint> getWalkPath() {
		return walkPath;
	}

	public void setWalkPath(List<LatLonPoint> walkPath) {
		this.walkPath = walkPath;
	}

	public String getPassStation() {
		return passStation;
	}

	public void setPassStation(String passStation) {
		this.passStation = passStation;
	}

	public List<BusStationItem> getStops() {
		return stops;
	}

	public void setStops(List<BusStationItem> stops) {
		this.stops = stops;
	}

	/**
	 * Reads the strings, the int, the three lists and the two parcelables in the same sequence
	 * writeToParcel writes them. A field added to only one of the two methods, or at a different
	 * position, makes every later field read the wrong bytes.
	 */
	NavigationStep(Parcel in) {
		getOn = in.readString();
		route = in.readString();
		getOff = in.readString();
		walk = in.readString();
		isBus = in.readInt();
		// Each list is read with this class's loader so that the LatLonPoint and BusStationItem
		// elements written by writeList can be resolved.
		walkPath = in.readArrayList(this.getClass().getClassLoader());
		busPath = in.readArrayList(this.getClass().getClassLoader());
		passStation = in.readString();
		stops = in.readArrayList(this.getClass().getClassLoader());
		depStation = in.readParcelable(this.getClass().getClassLoader());
		arrStation = in.readParcelable(this.getClass().getClassLoader());
	}

	public static final Creator<NavigationStep> CREATOR = new Creator<NavigationStep>() {
		@Override
		public NavigationStep[] newArray(int size) {
			return new NavigationStep[size];
		}

		@Override
		public NavigationStep createFromParcel(Parcel source) {
			return new NavigationStep(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getOn);
		dest.writeString(route);
		dest.writeString(getOff);
		dest.writeString(walk);
		dest.writeInt(isBus);
		dest.writeList(walkPath);
		dest.writeList(busPath);
		dest.writeString(passStation);
		dest.writeList(stops);
		dest.writeParcelable(depStation, PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeParcelable(arrStation, PARCELABLE_WRITE_RETURN_VALUE);
	}


	public BusStationItem getDepStation() {
		return depStation;
	}

	public void setDepStation(BusStationItem depStation) {
		this.depStation = depStation;
	}

	public BusStationItem getArrStation() {
		return arrStation;
	}

	public void setArrStation(BusStationItem arrStation) {
		this.arrStation = arrStation;
	}
}
