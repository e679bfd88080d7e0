/*
 * Requests information for a given number of vehicles, with command 32. The constructor assigns
 * the base fields directly rather than through setters. protocolToString appends the count after
 * protocolToString0. toString gives "cityCode;number", so city code "A" and number 5 give "A;5".
 */
package com.dalretia.beltezo.protocol;

/**
 * 
 * @Description: 返回指定数量车辆的信息
 * @ClassName: GBI_V1
 */
public class GBI_V1 extends BaseProtocol_V1 {
  private int number;

  public GBI_V1(int num, String cityCode, String field0, String field1) {
    this.command = 32;
    this.cityCode = cityCode;
    this.number = num;
    this.field0 =  field0;
    this.field1 =  field1;
  }

  public int getNumber() {
    return number;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  @Override
  public void protocolToString(StringBuilder strBuffer) {
    this.protocolToString0(strBuffer);
    // 返回车辆的个数
    strBuffer.append(this.number);
  }

  @Override
  public String toString() {
    return this.cityCode + ";" + this.number;
  }

}
