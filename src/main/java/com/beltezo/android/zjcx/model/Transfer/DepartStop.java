/*
 * Serializable stop record holding a String id, a name and coordinates; Bus keeps one as
 * departStop.
 */
package com.beltezo.android.zjcx.model.Transfer;

import java.io.Serializable;

public class DepartStop implements Serializable{

	public String id;
	public String name;
	public double lat;
	public double lng;
}
