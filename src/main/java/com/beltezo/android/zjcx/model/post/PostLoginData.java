/*
 * Payload holding loginId and checkCode; both login models use it.
 */
package com.beltezo.android.zjcx.model.post;

public class PostLoginData {
    public String loginId;
    public String checkCode;
}
