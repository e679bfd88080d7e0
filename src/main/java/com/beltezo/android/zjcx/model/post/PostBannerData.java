/*
 * Payload holding a single int type, used by PostBannerModel.
 */
package com.beltezo.android.zjcx.model.post;

public class PostBannerData {
    public int type;
}
