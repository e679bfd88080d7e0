/*
 * Sends an incremental change to one counter of a cartoon, with command 41; sign marks whether
 * value is added or subtracted. protocolToString writes the protocolToString0 output, then
 * "id;sign;value", so "c1", 1 and 5 give "c1;1;5". toString produces only that same field tail,
 * without the command, city code or timestamp.
 */
package com.dalretia.beltezo.protocol;

/**
 * @Description: 更新统计项，以发送增量的方式统计数值
 */
public class CNU_V1 extends BaseProtocol_V1 {

  private static final long serialVersionUID = 1L;
  
  private String cartoon_id;  // 目标卡通的id
  /**
   * Neither sign nor value is checked here. Whatever ints are set are written out as decimal text.
   */
  private int sign;  // 统计项加减标记
  private int value; // 统计项的值

  public String getCartoon_id() {
    return cartoon_id;
  }

  public void setCartoon_id(String cartoon_id) {
    this.cartoon_id = cartoon_id;
  }

  public int getSign() {
    return sign;
  }

  public void setSign(int sign) {
    this.sign = sign;
  }

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }

  public CNU_V1() {

  }

  public CNU_V1(String cityCode, String field0, String field1, String cartoon_id, int sign, int value) {

    this.setCommand(41); // 41 cartoon count update
    this.setCityCode(cityCode); // 城市码

    this.setField0(field0);
    this.setField1(field1);

    this.setCartoon_id(cartoon_id); // 目标卡通的id
    this.setSign(sign); // 统计项加减标记
    this.setValue(value); // 统计项的值

  }

  @Override
  public void protocolToString(StringBuilder strBuffer) {

    this.protocolToString0(strBuffer);

    strBuffer.append(this.getCartoon_id()).append(';');
    strBuffer.append(this.getSign()).append(';').append(this.getValue());

  }

 
  @Override
  public String toString() {

    // The output has no labels and no base fields: the same "c1;1;5" as the protocolToString tail.
    StringBuilder sbBuilder = new StringBuilder();

    sbBuilder.append(this.getCartoon_id()).append(';');
    sbBuilder.append(this.getSign()).append(';').append(this.getValue());
    return sbBuilder.toString();
  }

}
