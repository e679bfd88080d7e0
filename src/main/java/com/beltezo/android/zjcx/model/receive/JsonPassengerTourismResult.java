/*
 * Carries a list of RourismList entries with its page, row and count values.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.RourismList;

import java.util.List;

public class JsonPassengerTourismResult extends JsonBaseResult {


    public int page;
    public int row;
    public int count;

    public List<RourismList> tourismList;
}
