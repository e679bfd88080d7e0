/*
 * Startup image request model: reqType is CommonStartup, and the inner payload's os field already
 * holds "A", so callers need not set it.
 */
package com.beltezo.android.zjcx.model.post;

/**
 * 启动页请求
 */
public class PostSplashImageModel extends PostBaseModel{
    /**
     * 请求类型
     */
    public final String reqType;

    public PostSplashImageData datas;

    public class PostSplashImageData {
        /**
         * 客户端操作系统
         */
        public String os = "A";
    }

    public PostSplashImageModel(){
        this.reqType = "CommonStartup";
        this.datas = new PostSplashImageData();
    }
}
