/*
 * Payload holding a phone number and SMS code, plus the inherited passengerId.
 */
package com.beltezo.android.zjcx.model.post;

public class PostCommontSmsCodeCheckData extends PostBaseData {
    public String userTel;
    public String smsCode;
}
