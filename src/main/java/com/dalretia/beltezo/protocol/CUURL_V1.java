/*
 * Asks to change a user's portrait to a new URL, with command 72. The class has only the full
 * constructor, which sets the base fields and both values. protocolToString appends
 * "userId;newPortraitUrl" after protocolToString0.
 */
package com.dalretia.beltezo.protocol;

/**
 * @Description: 用户更新用户头像
 */
public class CUURL_V1 extends BaseProtocol_V1 {

  private static final long serialVersionUID = 6759770688187668949L;

  private String userId; // 用户id

  private String newPortraitUrl; // 新头像url

  public CUURL_V1(String cityCode, String field0, String field1, String userId, String newPortraitUrl) {
    super();
    this.setCommand(72);
    this.setCityCode(cityCode);
    this.setField0(field0);
    this.setField1(field1);

    this.setUserId(userId);
    this.setNewPortraitUrl(newPortraitUrl);
  }

  @Override
  public void protocolToString(StringBuilder strBuffer) {
    this.protocolToString0(strBuffer);

    // The URL is written as it is, so a semicolon inside it would read as one more separator in
    // the output.
    strBuffer.append(this.getUserId()).append(';');
    strBuffer.append(this.getNewPortraitUrl());

  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getNewPortraitUrl() {
    return newPortraitUrl;
  }

  public void setNewPortraitUrl(String newPortraitUrl) {
    this.newPortraitUrl = newPortraitUrl;
  }
  
  @Override
  public String toString() {
    return null;
  }

}
