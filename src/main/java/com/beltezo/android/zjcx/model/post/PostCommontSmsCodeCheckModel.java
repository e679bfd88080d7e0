/*
 * Request model CommonSmsCodeCheck wrapping a PostCommontSmsCodeCheckData payload in datas.
 */
package com.beltezo.android.zjcx.model.post;

public class PostCommontSmsCodeCheckModel extends PostBaseModel {
    public final String reqType = "CommonSmsCodeCheck";
    public PostCommontSmsCodeCheckData datas = new PostCommontSmsCodeCheckData();
}
