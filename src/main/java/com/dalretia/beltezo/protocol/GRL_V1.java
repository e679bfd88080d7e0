/*
 * Queries route information by keyword under command 5, and protocolToString appends the keyword
 * after the base fields.
 */
package com.dalretia.beltezo.protocol;

/**
 * 查询线路信息
 */
public class GRL_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = 6463186378062043948L;

	private String routeKeyword;

	public GRL_V1() {
		this.setCommand(5);
		// Only this no-argument constructor records the current time in milliseconds; the
		// four-argument constructor never calls setTimestamp.
		this.setTimestamp(System.currentTimeMillis());
	}

	public GRL_V1(String cityCode, String field0, String field1, String routeKeyword) {
		this.setCommand(5);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.setRouteKeyword(routeKeyword);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		this.protocolToString0(strBuffer);
		// A null keyword is rendered as "null", and no separator is appended after the keyword.
		strBuffer.append(this.getRouteKeyword());

	}

	/**
	 * @return the routeKeyword
	 */
	public String getRouteKeyword() {
		return routeKeyword;
	}

	/**
	 * @param routeKeyword
	 *            the routeKeyword to set
	 */
	public void setRouteKeyword(String routeKeyword) {
		this.routeKeyword = routeKeyword;
	}

	@Override
	public String toString() {

		return null;
	}

}
