/*
 * Sends a stop name under command 11, and the name follows the base fields in the output of
 * protocolToString.
 */
package com.dalretia.beltezo.protocol;

public class GSRL_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = 6784807465095811630L;

	private String stopName;

	public GSRL_V1() {
		super(11);
	}

	public GSRL_V1(String cityCode, String field0, String field1, String stopName) {
		this.setCommand(11);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.setStopName(stopName);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		this.protocolToString0(strBuffer);
		// The name is written with no escaping and no trailing ';', so its text ends the message,
		// e.g. the base fields followed directly by the stop name.
		strBuffer.append(this.getStopName());
	}

	public String getStopName() {
		return stopName;
	}

	public void setStopName(String stopName) {
		this.stopName = stopName;
	}

	@Override
	public String toString() {
		return null;
	}

}
