/*
 * Adds a list of tag strings to the fields inherited from JsonBaseResult.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseResult;

import java.util.List;

public class JsonCommonCommentGetResult extends JsonBaseResult{
	
	public List<String> tags;

}
