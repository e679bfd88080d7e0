/*
 * Payload holding loginId, the new loginPwd and a checkCode.
 */
package com.beltezo.android.zjcx.model.post;

public class PostFindPasswordData {
    public String loginId;
    public String loginPwd;
    public String checkCode;
}
