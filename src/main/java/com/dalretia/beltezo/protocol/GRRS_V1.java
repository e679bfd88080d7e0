/*
 * Sends one route id under command 31, written by protocolToString after the base fields with no
 * trailing separator.
 */
package com.dalretia.beltezo.protocol;

public class GRRS_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = -6227501307791036923L;

	private long routeId;

	public GRRS_V1() {
		// Passes 31 to the base constructor, while the full constructor sets it through
		// setCommand(31) before filling the other fields.
		super(31);
	}

	public GRRS_V1(String cityCode, String field0, String field1, long routeId) {
		this.setCommand(31);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.setRouteId(routeId);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		this.protocolToString0(strBuffer);
		strBuffer.append(this.getRouteId());
	}

	public long getRouteId() {
		return routeId;
	}

	public void setRouteId(long routeId) {
		this.routeId = routeId;
	}

	@Override
	public String toString() {
		return null;
	}

}
