/*
 * Request model CommonGetBannerImg wrapping a PostBannerData payload in datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostBannerModel extends PostBaseModel {
    public final String reqType = "CommonGetBannerImg";
    public PostBannerData datas = new PostBannerData();
}
