/*
 * Plain holder for one feedback history entry.
 */
package com.beltezo.android.zjcx.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈 历史记录
 */
public class FeedBackRecordList {
    public String createDate;
    public String content;
    public String replyContent;
    /**
     * Starts as an empty ArrayList, so callers can iterate over it or add to it without a null
     * check.
     */
    public List<String> picList = new ArrayList<>();
}
