/*
 * Requests the details of one cartoon series, with command 47. Both constructors establish 47: the
 * no-argument one through super(47), the full one through setCommand. protocolToString appends
 * series_id after protocolToString0. toString gives a labelled summary that ends in a semicolon.
 */
package com.dalretia.beltezo.protocol;

/**
 * @Description: 获取当前的卡通的详情
 */
public class CNIL_V1 extends BaseProtocol_V1 {
  private static final long serialVersionUID = 1L;

  private String series_id;

  public CNIL_V1() {
    super(47);
  }

  /**
   * series_id comes before field0 and field1 in this parameter list.
   */
  public CNIL_V1(String cityCode, String series_id, String field0, String field1) {

    this.setCommand(47); // 47 get cartoon info
    this.setCityCode(cityCode); // 城市码

    this.setField0(field0);
    this.setField1(field1);

    this.setSeries_id(series_id);
  }

  @Override
  public void protocolToString(StringBuilder strBuffer) {

    this.protocolToString0(strBuffer);

    strBuffer.append(this.getSeries_id());
  }

  public String getSeries_id() {
    return series_id;
  }

  public void setSeries_id(String series_id) {
    this.series_id = series_id;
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

    sb.append("series_id:").append(series_id).append(';');

    return sb.toString();
  }

}
