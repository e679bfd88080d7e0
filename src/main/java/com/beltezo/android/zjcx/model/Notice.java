/*
 * Plain holder for one notice: its text content and its creation date string.
 */
package com.beltezo.android.zjcx.model;

/**
 * 公告
 */
public class Notice {
    public String createDate;
    public String content;
}
