/*
 * Message delimiters and two helpers: isEmptyString treats null and "" as empty but not
 * whitespace, and getLanguage gives the default locale's language code, which LocaleString tests
 * against "zh".
 */
package com.dalretia.beltezo.protocol.utils;

import java.util.Locale;

/**
 * utils tool, and provide some common const
 *
 */
public class Utils {
	public static final String MESSAGE_PART_DELIMITER = ";";
	public static final String SUB_MESSAGE_COLON_DELIMITER = ":";
	public static final String SUB_MESSAGE_COMMA_DELIMITER = ",";
	
	public static boolean isEmptyString(String text) {
		return text == null || "".equals(text);
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
}
