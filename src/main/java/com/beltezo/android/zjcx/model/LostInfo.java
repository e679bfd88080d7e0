/*
 * Plain holder for one lost-and-found item; imgUrl stays null unless it is assigned.
 */
package com.beltezo.android.zjcx.model;

import java.util.List;

/**
 * 失物招领
 */
public class LostInfo {
    public String type;
    public String content;
    public List<String> imgUrl;
    public int lostId;//失物id
}
