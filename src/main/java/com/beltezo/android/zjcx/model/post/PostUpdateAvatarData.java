package com.beltezo.android.zjcx.model.post;

/**
 * 上传头像-data
 */
public class PostUpdateAvatarData extends PostBaseData {
    /**
     * 登录ID
     */
    public String loginId;
    /**
     * 客户端图片地址
     */
    public String imgUrl;
}
