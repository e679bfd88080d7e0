/*
 * Carries a user account that is either parsed from a ';'-separated reply record or put together
 * field by field. The String constructor always reads a result code, and reads the profile values
 * at fixed positions only when more fields follow. The seven-argument constructor builds the same
 * profile without a result code, so result stays null.
 */
package com.dalretia.beltezo.protocol.vo;

import com.dalretia.beltezo.protocol.utils.Utils;

import java.io.Serializable;

/**
 * 用户信息 (登录 UL、注册 UR、手机号注册 OUR 的返回)
 */
public class PersonInfo implements Serializable {

    private static final long serialVersionUID = 3390125486610972853L;

    /**
     * 结果码
     */
    private String result;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 手机号
     */
    private String tel;
    /**
     * 头像url
     */
    private String portraitUrl;
    /**
     * 积分
     */
    private long score;
    /**
     * 登录凭证 (注销 ULO 时带上)
     */
    private String accessToken;

    public PersonInfo() {

    }

    /**
     * Reads the same record as RUL_V1: "result" alone, or
     * "result;userId;userName;email;tel;password;portraitUrl;score;accessToken" where the password
     * slot is skipped and an empty score counts as 0. Empty input leaves every field unset.
     */
    public PersonInfo(String str) {
        if (!Utils.isEmptyString(str)) {
            // The -1 limit keeps trailing empty strings. "0;u1;n;e;t;p;url;;" therefore still has
            // nine elements, and accessToken becomes "" instead of the index running past the
            // array.
            String[] result = str.split(";", -1);
            this.result = result[0];
            // A single value is a bare result code. Any longer record must hold at least nine
            // values, because indexes up to 8 are read with no further length check.
            if (result.length > 1) {
                this.userId = result[1];
                this.userName = result[2];
                this.email = result[3];
                this.tel = result[4];
                this.portraitUrl = result[6];
                // An empty score becomes 0 and "120" becomes 120. Any other non-numeric text
                // throws a NumberFormatException.
                this.score = Long.parseLong("".equals(result[7]) ? "0" : result[7]);
                this.accessToken = result[8];
            }
        }
    }

    public PersonInfo(String userId, String userName, String email, String tel,
            String portraitUrl, long score, String accessToken) {
        this.userId = userId;
        this.userName = userName;
        this.email = email;
        this.tel = tel;
        this.portraitUrl = portraitUrl;
        this.score = score;
        this.accessToken = accessToken;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

}
