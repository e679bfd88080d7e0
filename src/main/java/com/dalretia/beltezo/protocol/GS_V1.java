/*
 * Requests stop information for one route under command 92 and appends the route id after the base
 * fields.
 */
package com.dalretia.beltezo.protocol;

/**
 * 获取站点信息
 */
public class GS_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = -2016520267428843304L;

	private long routeId;

	/**
	 * There is no no-argument constructor, so every instance is built with the command and all
	 * four values.
	 */
	public GS_V1(String cityCode, String field0, String field1, long routeID) {
		this.setCommand(92);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.routeId = routeID;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		this.protocolToString0(strBuffer);
		strBuffer.append(this.routeId);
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
		// Returns only the route id as text, e.g. 1200 gives "1200", without the command or city
		// code.
		return this.routeId + "";
	}
}
