/*
 * Requests the comment list for one cartoon using command 44. The full constructor sets the base
 * fields and then the cartoon id. protocolToString appends only that id after protocolToString0.
 * toString puts labelled protocol, cityCode and timestamp entries before it.
 */
package com.dalretia.beltezo.protocol;

/**
 * @Description: 返回当前 cartoon_id 卡通下所有评论列表
 */
public class CNGCM_V1 extends BaseProtocol_V1 {

  private static final long serialVersionUID = 1L;

  private String cartoon_id;

  public String getCartoon_id() {
    return cartoon_id;
  }

  public void setCartoon_id(String cartoon_id) {
    this.cartoon_id = cartoon_id;
  }

  public CNGCM_V1() {

  }

  /**
   * Here cartoon_id is the last parameter, after field0 and field1, unlike CND_V1 where it comes
   * before them.
   */
  public CNGCM_V1(String cityCode, String field0, String field1, String cartoon_id) {
    this.setCommand(44); // 44 get comment list
    this.setCityCode(cityCode); // 城市码
    this.setField0(field0);
    this.setField1(field1);
    this.setCartoon_id(cartoon_id);
  }

  @Override
  public void protocolToString(StringBuilder strBuffer) {
    super.protocolToString0(strBuffer);

    strBuffer.append(this.getCartoon_id());
  }

  /**
   * 
   * @功能:返回字符串
   * @return String
   * 
   */

  @Override
  public String toString() {

    StringBuilder sb = new StringBuilder();
    sb.append("protocol:").append(this.command).append(';');
    sb.append("cityCode:").append(cityCode).append(';');
    sb.append("timestamp:").append(this.timestamp).append(';');

    // A null id is appended as the text "null" by StringBuilder.append.
    sb.append(this.getCartoon_id());

    return sb.toString();
  }

}
