/*
 * Serializable summary of one transit plan: route ids, total distance, transfer segments, walking
 * distance, an express-line flag and the total stop count.
 */
package com.beltezo.android.zjcx.vo;

import com.beltezo.android.zjcx.model.Transfer.Segments;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are public and are also exposed through getters and setters; segments holds the transfer
 * legs as Transfer.Segments items.
 */
public class NavigationStepVo implements Serializable {
	//路线id
	public String routeIds;
	//总距离
	public int distance;
	//换乘 需要 换乘的站点
	public List<Segments> segments;
	//步行距离
	public int walkDistance;
	//是否快线
	public boolean brtFlag;
	//总站点数
	public int stopCount;

	public String getRouteIds() {
		return routeIds;
	}

	public void setRouteIds(String routeIds) {
		this.routeIds = routeIds;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public List<Segments> getSegments() {
		return segments;
	}

	public void setSegments(List<Segments> segments) {
		this.segments = segments;
	}

	public int getWalkDistance() {
		return walkDistance;
	}

	public void setWalkDistance(int walkDistance) {
		this.walkDistance = walkDistance;
	}

	public boolean isBrtFlag() {
		return brtFlag;
	}

	public void setBrtFlag(boolean brtFlag) {
		this.brtFlag = brtFlag;
	}

	public int getStopCount() {
		return stopCount;
	}

	public void setStopCount(int stopCount) {
		this.stopCount = stopCount;
	}
}
