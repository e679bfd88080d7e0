/*
 * Splits the orders into a finishs list of NetCarFinishs and an unFinishs list of NetCarUnFinishs,
 * and adds paging figures.
 */
package com.beltezo.android.zjcx.netcar.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseResult;
import com.beltezo.android.zjcx.netcar.model.NetCarFinishs;
import com.beltezo.android.zjcx.netcar.model.NetCarUnFinishs;

import java.util.List;

public class JsonPincheMatchingPaidAllResult extends JsonBaseResult{
    public List<NetCarFinishs> finishs;
    public List<NetCarUnFinishs> unFinishs;

    /**
     * page, row and count come back alongside the two lists; nothing in this class derives them
     * from the lists.
     */
    public int page;
    public int row;
    public int count;
}
