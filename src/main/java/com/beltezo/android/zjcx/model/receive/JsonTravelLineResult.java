/*
 * Holds one page of tourism entries together with the count, row and page values that come with
 * it.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.RourismList;

import java.util.List;

public class JsonTravelLineResult extends JsonBaseResult{
	public int count;
    public List<RourismList> tourismList;
    public int row;
    public int page;
}
