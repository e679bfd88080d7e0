/*
 * Serializable intermediate stop whose id is an int, unlike the String ids of DepartStop and
 * ArriveStop.
 */
package com.beltezo.android.zjcx.model.Transfer;

import java.io.Serializable;

public class ViaStops implements Serializable{

	public int id;
	public String name;
	public double lat;
	public double lng;
}
