/*
 * Asks how many users have more points than the current user, with command 73. The class carries
 * no fields of its own, so protocolToString writes only the protocolToString0 output.
 */
package com.dalretia.beltezo.protocol;

/**
 * @Description: 查询积分超过当前用户的人数
 * @ClassName: GEX_V1
 */
public class GEX_V1 extends BaseProtocol_V1 {

  private static final long serialVersionUID = -476699061387236427L;

  public GEX_V1(String cityCode, String field0, String field1) {
    super();
    this.setCommand(73);
    this.setCityCode(cityCode);
    this.setField0(field0);
    this.setField1(field1);
  }

  @Override
  public void protocolToString(StringBuilder strBuffer) {
    this.protocolToString0(strBuffer);
  }

  @Override
  public String toString() {
    return null;
  }
}
