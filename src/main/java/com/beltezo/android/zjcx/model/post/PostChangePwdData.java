/*
 * Payload holding the old password, the new password and loginId, all as Strings.
 */
package com.beltezo.android.zjcx.model.post;

public class PostChangePwdData {
    public String loginOldPwd;
    public String loginNewPwd;
    public String loginId;
}
