/*
 * Requests a route distance, with command 93, described by a route id, a stop id and that stop's
 * sequence on the route. protocolToString writes them as "routeId;stopId;stopSequence" after
 * protocolToString0. This is the same layout as GLD_V1 under a different command.
 */
package com.dalretia.beltezo.protocol;

/**
 * @Description: 获得路线距离
 * @ClassName: GLDP_V1
 */
public class GLDP_V1 extends BaseProtocol_V1 {

  private static final long serialVersionUID = 5358679957630808828L;

  private long routeId;

  private long stopId;

  private int stopSequence;

  public GLDP_V1() {
    super(93);
  }

  public GLDP_V1(String cityCode, String field0, String field1, long routeId, long stopId, int stopSequence) {
	this.setCommand(93);
	this.setCityCode(cityCode);
	this.setField0(field0);
	this.setField1(field1);
	this.setRouteId(routeId);
	// These two values are assigned directly, not through setStopId and setStopSequence, so a
	// subclass overriding those setters would not see construction.
	this.stopId = stopId;
	this.stopSequence = stopSequence;
  }

  @Override
  public void protocolToString(StringBuilder strBuffer) {
    this.protocolToString0(strBuffer);
    strBuffer.append(this.routeId).append(';');
    strBuffer.append(this.stopId).append(';');
    strBuffer.append(this.stopSequence);
  }

  @Override
  public String toString() {
    return null;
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
}
