/*
 * Carries a request to delete a posted comment, identified only by the cartoon id, with command 48
 * set by the full constructor. protocolToString writes the protocolToString0 output and then the
 * cartoon id alone. toString gives a labelled summary that ends in a semicolon.
 */
package com.dalretia.beltezo.protocol;

/**
 * @Description: 删除已发表的评论
 */
public class CND_V1 extends BaseProtocol_V1 {

  private static final long serialVersionUID = 1L;

  private String cartoon_id;

  public CND_V1() {

    super();
  }

  /**
   * Here cartoon_id comes before field0 and field1, unlike CNCM_V1, so positional calls must
   * follow this order.
   */
  public CND_V1(String cityCode, String cartoon_id, String field0, String field1) {
	          
    this.setCommand(48); // 48 comment delete
    this.setCityCode(cityCode); // 城市码
    this.setField0(field0);
    this.setField1(field1);

    this.setCartoon_id(cartoon_id);
  }

  @Override
  public void protocolToString(StringBuilder strBuffer) {

    this.protocolToString0(strBuffer);

    strBuffer.append(this.getCartoon_id());
  }

  public String getCartoon_id() {
    return cartoon_id;
  }

  public void setCartoon_id(String cartoon_id) {
    this.cartoon_id = cartoon_id;
  }

  /**
   * @功能:返回字符串
   */
  @Override
  public String toString() {

    StringBuilder sb = new StringBuilder();
    sb.append("protocol:").append(this.command).append(';');
    sb.append("cityCode:").append(cityCode).append(';');
    sb.append("timestamp:").append(this.timestamp).append(';');

    sb.append("series_id:").append(cartoon_id).append(';');
    return sb.toString();
  }

}
