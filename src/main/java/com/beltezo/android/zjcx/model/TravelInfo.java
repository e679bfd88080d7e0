/*
 * Plain holder that pairs a text content string with its creation date string.
 */
package com.beltezo.android.zjcx.model;

/**
 * 实时旅行信息
 */
public class TravelInfo {
    public String content;
    public String createDate;
}
