/*
 * Requests one page of the cartoon series list, with command 46, described by a start position and
 * a limit. Serialisation appends "start;limit" after protocolToString0, so start 0 and limit 20
 * give "0;20". toString labels both values.
 */
package com.dalretia.beltezo.protocol;

/**
 * @Description: 获取卡通系列列表 start 起始位置
 */
public class CNSL_V1 extends BaseProtocol_V1 {

  private static final long serialVersionUID = 1L;

  /**
   * Both fields are plain ints that default to 0. Nothing checks their range, so negative or zero
   * values are written unchanged.
   */
  private int start;
  private int limit;

  /**
   * Leaves start and limit at 0 until the setters run.
   */
  public CNSL_V1() {
    super(46);
  }
  /**
   * @param cityCode
   * @param start
   * @param limit
   */
  public CNSL_V1(String cityCode, int start, int limit, String field0, String field1) {

    this.setCommand(46); // 46 get cartoon series list
    this.setCityCode(cityCode); // 城市码

    this.setField0(field0);
    this.setField1(field1);

    this.setStart(start);
    this.setLimit(limit);

  }

  @Override
  public void protocolToString(StringBuilder strBuffer) {

    this.protocolToString0(strBuffer);

    strBuffer.append(this.getStart()).append(';').append(getLimit());
  }

  public int getStart() {
    return start;
  }

  public void setStart(int start) {
    this.start = start;
  }

  public int getLimit() {
    return limit;
  }

  public void setLimit(int limit) {
    this.limit = limit;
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

    sb.append("start:").append(start).append(';');
    sb.append("limit:").append(limit).append(';');
    return sb.toString();
  }

}
