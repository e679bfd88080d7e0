package com.beltezo.android.zjcx.model;

import java.io.Serializable;

/**
 * 广告图
 */
public class Banner implements Serializable {
    /**
     * Image shown in the banner pager.
     */
    private String imgUrl;
    /**
     * Page opened when the image is tapped; empty or null means the image is not clickable.
     */
    private String clickUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
