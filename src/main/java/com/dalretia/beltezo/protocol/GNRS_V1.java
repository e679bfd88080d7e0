/*
 * Asks for transfer stops across up to two route legs, with command 9. Each leg is a route id plus
 * a start stop id and an end stop id. protocolToString joins the values inside a leg with colons
 * and joins the two legs with a semicolon. The second leg is optional and counts as absent when
 * its route id is 0. A fresh object, from either constructor, starts with every id at 0 until set.
 */
package com.dalretia.beltezo.protocol;

/**
 * @Description: GetNextRouteStop 获取换乘站点
 */
public class GNRS_V1 extends BaseProtocol_V1 {
  private static final long serialVersionUID = -9171456682970131191L;

  /**
   * First leg: the route, its start stop and its end stop. These are primitive longs that default
   * to 0.
   */
  private long firstRouteId;
  private long firstStartStopId;
  private long firstEndStopId;

  /**
   * Second leg. When secondRouteId is 0, its two stop ids are never serialised, even if they were
   * set.
   */
  private long secondRouteId;
  private long secondStartStopId;
  private long secondEndStopId;

  public GNRS_V1() {
    super(9);

  }

  
  /**
   * @param cityCode
   * @param field0
   * @param field1
   * @param firstRouteId
   * @param firstStartStopId
   * @param firstEndStopId
   * @param secondRouteId
   * @param secondStartStopId
   * @param secondEndStopId
   */
  public GNRS_V1(String cityCode, String field0, String field1, long firstRouteId, long firstStartStopId,
      long firstEndStopId, long secondRouteId, long secondStartStopId, long secondEndStopId) {

    this.setCommand(9);           // ID=09

    this.setCityCode(cityCode);                                // 城市代码
    this.setField0(field0);
    this.setField1(field1);

    this.setFirstRouteId(firstRouteId);
    this.setFirstStartStopId(firstStartStopId);
    this.setFirstEndStopId(firstEndStopId);
    
    this.setSecondRouteId(secondRouteId);
    this.setSecondStartStopId(secondStartStopId);
    this.setSecondEndStopId(secondEndStopId);

  }



  @Override
  public void protocolToString(StringBuilder strBuffer) {
    
    protocolToString0(strBuffer);
    // The first leg is always written, so route 5 from stop 10 to stop 20 gives "5:10:20".
    strBuffer.append(this.getFirstRouteId()).append(':')
    .append(this.getFirstStartStopId()).append(':')
    .append(this.getFirstEndStopId());
    // 第二段路线仅在设置时附加
    if (0 != getSecondRouteId()) {
      // With a second leg of route 7 from stop 20 to stop 30, the whole tail is "5:10:20;7:20:30".
      // Only 0 is tested, so a negative route id also counts as set.
      strBuffer.append(';');
      strBuffer.append(this.getSecondRouteId()).append(':')
      .append(this.getSecondStartStopId()).append(':')
      .append(this.getSecondEndStopId());      
    }
  }



  public long getFirstRouteId() {
    return firstRouteId;
  }



  public void setFirstRouteId(long firstRouteId) {
    this.firstRouteId = firstRouteId;
  }



  public long getFirstStartStopId() {
    return firstStartStopId;
  }



  public void setFirstStartStopId(long firstStartStopId) {
    this.firstStartStopId = firstStartStopId;
  }



  public long getFirstEndStopId() {
    return firstEndStopId;
  }



  public void setFirstEndStopId(long firstEndStopId) {
    this.firstEndStopId = firstEndStopId;
  }



  public long getSecondRouteId() {
    return secondRouteId;
  }



  public void setSecondRouteId(long secondRouteId) {
    this.secondRouteId = secondRouteId;
  }



  public long getSecondStartStopId() {
    return secondStartStopId;
  }



  public void setSecondStartStopId(long secondStartStopId) {
    this.secondStartStopId = secondStartStopId;
  }



  public long getSecondEndStopId() {
    return secondEndStopId;
  }



  public void setSecondEndStopId(long secondEndStopId) {
    this.secondEndStopId = secondEndStopId;
  }


  /**
   * @see com.dalretia.beltezo.protocol.BaseProtocol_V1#toString()
   */
  @Override
  public String toString() {
    return null;
  }
}
