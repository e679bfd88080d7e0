/*
 * Places a points-exchange order with command 71. The order names the user, an exchange code, the
 * number of points to deduct and a contact phone. Both constructors set command 71.
 * protocolToString appends the four values in that order, separated by semicolons, after
 * protocolToString0: user "u1", code "X", 100 points and phone "p" give "u1;X;100;p".
 */
package com.dalretia.beltezo.protocol;

/**
 * @Description: 积分兑换订单
 */
public class EXCSCORE_V1 extends BaseProtocol_V1 {

  private static final long serialVersionUID = -8259816871383516466L;

  private String userId; // 用户id

  private String exchangeCode; // 兑换编码

  /**
   * An int point count that is written unchecked, so a zero or negative count is serialised as
   * given.
   */
  private int subScore; // 兑换积分数量

  private String mobile; // 兑换联系人电话

  public EXCSCORE_V1() {
    super(71);
  }

  public EXCSCORE_V1(String cityCode, String field0, String field1, String userId, String exchangeCode, int subScore,
      String mobile) {
    this.setCommand(71);
    this.setCityCode(cityCode);
    this.setField0(field0);
    this.setField1(field1);

    this.setUserId(userId);
    this.setExchangeCode(exchangeCode);
    this.setSubScore(subScore);
    this.setMobile(mobile);
  }

  @Override
  public void protocolToString(StringBuilder strBuffer) {
    this.protocolToString0(strBuffer);

    strBuffer.append(this.getUserId()).append(';');
    strBuffer.append(this.getExchangeCode()).append(';');
    strBuffer.append(this.getSubScore()).append(';');
    strBuffer.append(this.getMobile());
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getExchangeCode() {
    return exchangeCode;
  }

  public void setExchangeCode(String exchangeCode) {
    this.exchangeCode = exchangeCode;
  }

  public int getSubScore() {
    return subScore;
  }

  public void setSubScore(int subScore) {
    this.subScore = subScore;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  @Override
  public String toString() {
    return null;
  }
}
