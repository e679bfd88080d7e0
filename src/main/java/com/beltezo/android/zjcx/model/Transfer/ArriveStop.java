/*
 * Serializable stop record holding a String id, a name and latitude/longitude; Bus keeps one as
 * arriveStop.
 */
package com.beltezo.android.zjcx.model.Transfer;

import java.io.Serializable;

public class ArriveStop implements Serializable{

	public String id;
	public String name;
	public double lat;
	public double lng;
}
