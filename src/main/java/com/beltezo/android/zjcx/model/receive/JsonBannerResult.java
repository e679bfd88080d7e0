/*
 * Holds a list of Banner items plus an integer type value.
 */
package com.beltezo.android.zjcx.model.receive;

import com.beltezo.android.zjcx.model.Banner;

import java.util.List;

public class JsonBannerResult {

    public List<Banner> bannerList;
    public int type;


}
