/*
 * Serializable walking leg with int distance and duration, plus origin and destination
 * latitude/longitude pairs.
 */
package com.beltezo.android.zjcx.model.Transfer;

import java.io.Serializable;

public class Walking implements Serializable{

	public int distance;
	public int duration;
	public double originLat;
	public double originLng;
	public double destinationLat;
	public double destinationLng;

}
