/*
 * Avatar update request: it extends PostBannerModel rather than PostBaseModel, fixes reqType to
 * PassengerAlterImg, and its payload holds loginId and imgUrl.
 */
package com.beltezo.android.zjcx.model.post;

/**
 * 上传头像-model
 */
public class PostUpdateAvatarModel extends PostBannerModel{

    /**
     * 请求类型
     */
    public final String reqType;

    public PostUpdateAvatarData datas;

    public PostUpdateAvatarModel() {
        this.reqType = "PassengerAlterImg";          //乘车人修改头像
        this.datas = new PostUpdateAvatarData();
    }

}
