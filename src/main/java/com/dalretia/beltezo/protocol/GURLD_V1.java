/*
 * Wraps one route id under command 29. protocolToString appends the id after the base fields, and
 * toString gives a labeled form of the command, city code, timestamp and route id.
 */
package com.dalretia.beltezo.protocol;

public class GURLD_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = -8596907846305538513L;
	private long routeId;

	public GURLD_V1() {
		// Passes 29 to the base constructor, while the full constructor calls setCommand(29)
		// instead.
		super(29);
	}

	public GURLD_V1(String cityCode, String field0, String field1, long routeId) {
		this.setCommand(29);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.setRouteId(routeId);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		this.protocolToString0(strBuffer);
		// No separator follows the id, so the id ends the message text.
		strBuffer.append(this.getRouteId());
	}

	/**
	 * @return the routeId
	 */
	public long getRouteId() {
		return routeId;
	}

	/**
	 * @param routeId
	 *            the routeId to set
	 */
	public void setRouteId(long routeId) {
		this.routeId = routeId;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("protocol:").append(this.command).append(';');
		sb.append("cityCode:").append(this.cityCode).append(';');
		sb.append("timestamp:").append(this.timestamp).append(';');
		sb.append("routeId:").append(this.routeId).append(';');
		return sb.toString();
	}

}
