/*
 * Holds one navigation result split into a start leg (startRoute…, startStop…, startMiddleStop…)
 * and an end leg (endRoute…, middleEndStop…, endStop…), plus a stop count, distances and two mark
 * values. The string constructor parses a 23-field colon-separated record through the public
 * setters. The no-argument constructor leaves every int 0 and every string null for the caller to
 * fill. Optional numeric fields left empty in the record read back as -100 instead of 0.
 */
package com.dalretia.beltezo.protocol.vo;

import com.dalretia.beltezo.protocol.utils.Utils;

import java.io.Serializable;

public class NavigationInfo implements Serializable {

	private static final long serialVersionUID = 3812237449750531626L;
	
	private int mark;
	private int countStop;//stop counter
	private int stopDistance;//stop distance
	private int startRouteId;// bus id
	private String startRouteName;// bus route name
	private int startRouteType;
	private String startRouteEndstop;// bus end stop(terminus)
	private int startStopId;// stop id of First bus trip
	private String startStopName;// stop name of First bus trip
	private int startDistance;//distance between source stop and first bus trip of first bus stop
	private int startMiddleStopId;//stop id of switch in first bus trip
	private String startMiddleStopName;// stop name of switch in first bus trip
	private int middleDistance;
	private int endRouteId;// second bus id
	private String endRouteName;// second bus route name
	private int endRouteType;
	private String endRouteEndstop;// end point
	private int middleEndStopId;// stop id of switch in second bus trip
	private String middleEndStopName;// stop name of switch in second bus trip
	private int endStopId;// stop id of second bus trip
	private String endStopName;// stop name of second bus trip
	private int endDistance;// end distance
	private int timeMark;

	/**
	 * Unlike the parsing constructor, this one leaves absent ids at 0 rather than -100, so callers
	 * testing for -100 will not treat an object built this way as missing those fields.
	 */
	public NavigationInfo() {
	}
	
	/**
	 * Field order: 0 mark, 1 countStop, 2 stopDistance, 3–6 start route id, name, type and end
	 * stop, 7–8 start stop id and name, 9 startDistance, 10–11 start middle stop id and name, 12
	 * middleDistance, 13–16 end route id, name, type and end stop, 17–18 middle end stop id and
	 * name, 19–20 end stop id and name, 21 endDistance, 22 timeMark. Fewer than 23 fields throws
	 * ArrayIndexOutOfBoundsException; extra fields are ignored.
	 */
	public NavigationInfo(String navigation_info) {
		String[] navigationInfoArray = navigation_info.split(Utils.SUB_MESSAGE_COLON_DELIMITER);
		// Because each value goes through a public setter, a subclass that overrides one runs that
		// override during construction.
		setMark(Integer.parseInt(navigationInfoArray[0]));
		setCountStop(Integer.parseInt(navigationInfoArray[1]));
		setStopDistance(Integer.parseInt(navigationInfoArray[2]));
		setStartRouteId(Integer.parseInt(navigationInfoArray[3]));
		setStartRouteName(navigationInfoArray[4]);
		setStartRouteType(Integer.parseInt(navigationInfoArray[5]));
		setStartRouteEndstop(navigationInfoArray[6]);
		setStartStopId(Integer.parseInt(navigationInfoArray[7]));
		setStartStopName(navigationInfoArray[8]);
		setStartDistance(Integer.parseInt(navigationInfoArray[9]));
		// Only fields 10, 12, 13, 15 and 17 may be empty, and each empty one becomes -100: an
		// empty field 13 gives getEndRouteId() == -100, while "42" gives 42. Every other numeric
		// field must parse, or the constructor throws NumberFormatException.
		setStartMiddleStopId("".equals(navigationInfoArray[10]) ? -100 : Integer.parseInt(navigationInfoArray[10]));
		// Name fields are stored as given, so an empty one stays an empty string, not null and not
		// a sentinel.
		setStartMiddleStopName(navigationInfoArray[11]);
		setMiddleDistance("".equals(navigationInfoArray[12]) ? -100 : Integer.parseInt(navigationInfoArray[12]));
		setEndRouteId("".equals(navigationInfoArray[13]) ? -100 : Integer.parseInt(navigationInfoArray[13]));
		setEndRouteName(navigationInfoArray[14]);
		setEndRouteType("".equals(navigationInfoArray[15]) ? -100 : Integer.parseInt(navigationInfoArray[15]));
		setEndRouteEndstop(navigationInfoArray[16]);
		// Same -100 rule as above, written with the test inverted.
		setMiddleEndStopId(!"".equals(navigationInfoArray[17]) ? Integer.parseInt(navigationInfoArray[17]) : -100);
		setMiddleEndStopName(navigationInfoArray[18]);
		// End stop id, end distance and time mark have no empty check, so the record must carry
		// them even when the optional middle fields are empty.
		setEndStopId(Integer.parseInt(navigationInfoArray[19]));
		setEndStopName(navigationInfoArray[20]);
		setEndDistance(Integer.parseInt(navigationInfoArray[21]));
		setTimeMark(Integer.parseInt(navigationInfoArray[22]));
	}

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public int getCountStop() {
		return countStop;
	}

	public void setCountStop(int countStop) {
		this.countStop = countStop;
	}

	public int getStopDistance() {
		return stopDistance;
	}

	public void setStopDistance(int stopDistance) {
		this.stopDistance = stopDistance;
	}

	public int getStartRouteId() {
		return startRouteId;
	}

	public void setStartRouteId(int startRouteId) {
		this.startRouteId = startRouteId;
	}

	public String getStartRouteName() {
		return startRouteName;
	}

	public void setStartRouteName(String startRouteName) {
		this.startRouteName = startRouteName;
	}

	public int getStartRouteType() {
		return startRouteType;
	}

	public void setStartRouteType(int startRouteType) {
		this.startRouteType = startRouteType;
	}

	public String getStartRouteEndstop() {
		return startRouteEndstop;
	}

	public void setStartRouteEndstop(String startRouteEndstop) {
		this.startRouteEndstop = startRouteEndstop;
	}

	public int getStartStopId() {
		return startStopId;
	}

	public void setStartStopId(int startStopId) {
		this.startStopId = startStopId;
	}

	public String getStartStopName() {
		return startStopName;
	}

	public void setStartStopName(String startStopName) {
		this.startStopName = startStopName;
	}

	public int getStartDistance() {
		return startDistance;
	}

	public void setStartDistance(int startDistance) {
		this.startDistance = startDistance;
	}

	public int getStartMiddleStopId() {
		return startMiddleStopId;
	}

	public void setStartMiddleStopId(int startMiddleStopId) {
		this.startMiddleStopId = startMiddleStopId;
	}

	public String getStartMiddleStopName() {
		return startMiddleStopName;
	}

	public void setStartMiddleStopName(String startMiddleStopName) {
		this.startMiddleStopName = startMiddleStopName;
	}

	public int getMiddleDistance() {
		return middleDistance;
	}

	public void setMiddleDistance(int middleDistance) {
		this.middleDistance = middleDistance;
	}

	public int getEndRouteId() {
		return endRouteId;
	}

	public void setEndRouteId(int endRouteId) {
		this.endRouteId = endRouteId;
	}

	public String getEndRouteName() {
		return endRouteName;
	}

	public void setEndRouteName(String endRouteName) {
		this.endRouteName = endRouteName;
	}

	public int getEndRouteType() {
		return endRouteType;
	}

	public void setEndRouteType(int endRouteType) {
		this.endRouteType = endRouteType;
	}

	public String getEndRouteEndstop() {
		return endRouteEndstop;
	}

	public void setEndRouteEndstop(String endRouteEndstop) {
		this.endRouteEndstop = endRouteEndstop;
	}

	public int getMiddleEndStopId() {
		return middleEndStopId;
	}

	public void setMiddleEndStopId(int middleEndStopId) {
		this.middleEndStopId = middleEndStopId;
	}

	public String getMiddleEndStopName() {
		return middleEndStopName;
	}

	public void setMiddleEndStopName(String middleEndStopName) {
		this.middleEndStopName = middleEndStopName;
	}

	public int getEndStopId() {
		return endStopId;
	}

	public void setEndStopId(int endStopId) {
		this.endStopId = endStopId;
	}

	public String getEndStopName() {
		return endStopName;
	}

	public void setEndStopName(String endStopName) {
		this.endStopName = endStopName;
	}

	public int getEndDistance() {
		return endDistance;
	}

	public void setEndDistance(int endDistance) {
		this.endDistance = endDistance;
	}

	public int getTimeMark() {
		return timeMark;
	}

	public void setTimeMark(int timeMark) {
		this.timeMark = timeMark;
	}

}
