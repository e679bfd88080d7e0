/*
 * Deprecated request for a route distance, with command 10, carrying a route id, a stop id and a
 * stop sequence. protocolToString chains the three values as "routeId;stopId;stopSequence" after
 * protocolToString0, so 12, 345 and 6 give "12;345;6". toString gives a labelled form in which
 * every entry, including the last, is followed by a semicolon. The no-argument constructor sets no
 * command of its own, unlike the six-argument one.
 */
package com.dalretia.beltezo.protocol;

/**
 * @Description: 获得路线距离
 */
@Deprecated
public class GLD_V1 extends BaseProtocol_V1 {

  private static final long serialVersionUID = -3617623885125811806L;
  private long routeId;
  private long stopId;
  private int stopSequence;

  public GLD_V1() {

  }
  @Override
  public void protocolToString(StringBuilder strBuffer) {
    protocolToString0(strBuffer);
    strBuffer.append(this.getRouteId()).append(';').append(this.getStopId()).append(';').append(this.getStopSequence());
  }

  /**
   * @param cityCode
   * @param routeId
   * @param stopId
   * @param stopSequence
   */
  public GLD_V1(String cityCode, String field0, String field1, long routeId, long stopId, int stopSequence) {
    super();
    this.setCommand(10);
    this.setCityCode(cityCode);
    
    this.setField0(field0);
    this.setField1(field1);
    this.setRouteId(routeId);
    this.setStopId(stopId);
    this.setStopSequence(stopSequence);
  }

  public long getRouteId() {
    return routeId;
  }

  public void setRouteId(long routeId) {
    this.routeId = routeId;
  }

  public long getStopId() {
    return stopId;
  }

  public void setStopId(long stopId) {
    this.stopId = stopId;
  }

  public int getStopSequence() {
    return stopSequence;
  }

  public void setStopSequence(int stopSequence) {
    this.stopSequence = stopSequence;
  }
  
  /**
   * @see com.dalretia.beltezo.protocol.BaseProtocol_V1#toString()
   */
  @Override
  public String toString() {
	  
	  StringBuilder sb = new StringBuilder();
	  sb.append("protocol:").append(this.command).append(';');
	    sb.append("cityCode:").append(cityCode).append(';');
	    sb.append("timestamp:").append(this.timestamp).append(';');

	    sb.append("routeId:").append(routeId).append(';');
	    sb.append("stopId:").append(stopId).append(';');
	    sb.append("stopSequence:").append(stopSequence).append(';');
	    return sb.toString();
  }

}
