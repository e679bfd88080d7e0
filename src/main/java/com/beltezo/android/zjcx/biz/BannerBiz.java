/*
 * Declares two ad requests, a banner list and a splash image, each reporting through a listener,
 * plus cancel().
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostBannerModel;
import com.beltezo.android.zjcx.model.post.PostSplashImageModel;
import com.beltezo.android.zjcx.model.receive.JsonBannerModel;

/**
 * Function: 广告接口
 */

public interface BannerBiz extends BaseBiz {

	public void getBanner(PostBannerModel postBannerModel, OnPostListener<JsonBannerModel> postListener);

    /**
     * The listener is raw, so the signature does not fix a result type for the splash image and
     * callers must know what arrives.
     */
    public void getSplashImage(PostSplashImageModel postSplashImageModel, OnPostListener postListener);

    @Override
    public void cancel();
	
}
