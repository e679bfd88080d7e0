/*
 * An envelope whose results field holds a JsonCommonCommentGetResult tag list.
 */
package com.beltezo.android.zjcx.netcar.model.json;

public class JsonCommonCommentGetModel {
	
	public JsonCommonCommentGetResult results;

}
