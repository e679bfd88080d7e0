/*
 * English display labels, paired by name with the Chinese ones in CNString.
 */
package com.dalretia.beltezo.protocol.utils;

public class ENString {	
	public static final String STOP_LEFT = "stops here",
			   TIME_A_BUS = "min a bus",
			   KM = "Km", 
			   M = "m";
}
