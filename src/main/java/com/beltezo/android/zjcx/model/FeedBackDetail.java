/*
 * Plain serializable holder for one feedback exchange.
 */
package com.beltezo.android.zjcx.model;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈 详细记录
 */
public class FeedBackDetail implements Serializable {
    public String time;
    public String userFeedBack;
    public String serviceFeedBack;
    /**
     * Stays null until assigned, unlike FeedBackRecordList.picList, which starts as an empty list.
     */
    public List<String> imgUrl;
}
