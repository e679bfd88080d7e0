/*
 * Chinese display labels, paired by name with the English ones in ENString.
 */
package com.dalretia.beltezo.protocol.utils;

public class CNString {
	public static final String STOP_LEFT = "站后到达",
							   TIME_A_BUS = "分钟一班",
							   KM = "公里", 
							   M = "米";
}
