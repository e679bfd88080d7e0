/*
 * Groups three lists in one reply: LostInfo entries, Notice entries under announcementList, and
 * TravelInfo entries under infoList.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.LostInfo;
import com.beltezo.android.zjcx.model.Notice;
import com.beltezo.android.zjcx.model.TravelInfo;

import java.util.List;

public class JsonServiceInfoResult {


    public List<LostInfo> lostList;
    public List<Notice> announcementList;
    public List<TravelInfo> infoList;
}
