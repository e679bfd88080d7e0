/*
 * Returns Chinese labels when the default locale's language is exactly "zh" and English otherwise,
 * checking the locale again on every call; the texts repeat CNString and ENString word for word.
 */
package com.dalretia.beltezo.protocol.utils;

public class LocaleString {

	public final static String getStop_Left(){
		return Utils.getLanguage().equals("zh") ? "站后到达" : "stops here";
	}
	
	public final static String getMin_A_Bus(){
		return Utils.getLanguage().equals("zh") ? "分钟一班" : "min a bus";
	}
	
	public final static String getKm(){
		return Utils.getLanguage().equals("zh") ? "公里" : "Km";
	}
	public final static String getMeter(){
		return Utils.getLanguage().equals("zh") ? "米" : "m";
	}
}
