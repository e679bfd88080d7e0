/*
 * Carries a route id, a stop id and a stop sequence under command 94, which protocolToString
 * writes after the base fields in that order.
 */
package com.dalretia.beltezo.protocol;

public class GULDP_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = 5358679957630808828L;
	private long routeId;
	private long stopId;
	private int stopSequence;

	public GULDP_V1() {
		super(94);
	}

	public GULDP_V1(String cityCode, String field0, String field1, long routeId, long stopId, int stopSequence) {
		this.setCommand(94);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.setRouteId(routeId);
		// The stop id and sequence are assigned directly; only the route id goes through its
		// setter, and that setter only stores the value.
		this.stopId = stopId;
		this.stopSequence = stopSequence;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		this.protocolToString0(strBuffer);
		// The output is routeId;stopId;stopSequence with no trailing ';', e.g. 12, 345 and 3 give
		// "12;345;3".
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
