/*
 * SMS code request model: reqType is CommonSmsCodeGain, and the constructor builds the non-static
 * inner PostSmsData, whose type starts at zero until set.
 */
package com.beltezo.android.zjcx.model.post;

/**
 * 验证码 Model
 */
public class PostSmsCodeModel extends PostBaseModel {
    /**
     * 请求类型
     */
    public final String reqType;

    public PostSmsData datas;
    public PostSmsCodeModel(){
        this.reqType = "CommonSmsCodeGain";
        this.datas = new PostSmsData();
    }

    public class PostSmsData{
        /**
         * 手机号
         */
        public String registTel;
        /**
         * 校验码类型<br>
         */
        public int type;
    }
}
