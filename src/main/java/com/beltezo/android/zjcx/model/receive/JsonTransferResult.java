/*
 * Describes one transfer route option taken from a response, carrying its distances, duration, a
 * boolean flag, the joined route ids, a count and the segments that make it up.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.Transfer.Segments;

import java.util.List;

public class JsonTransferResult extends JsonBaseResult {

    public int distance;//距离(m)
    public int walkDistance;//步行距离
    public boolean brtFlag;//true就是bus
    public int duration;//持续时间

    public String routeIds;//路线ids

    public int stopCount;//中转路段数

    public List<Segments> segments ;//	list	线路

}
