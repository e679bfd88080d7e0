/*
 * Command 74 request carrying only the city code and the two reserved fields, which
 * protocolToString writes through the shared base header alone.
 */
package com.dalretia.beltezo.protocol;

public class AD_V1 extends BaseProtocol_V1 {

	public AD_V1(String cityCode, String field0, String field1) {
		this.command = 74;
		this.cityCode = cityCode;
		this.field0 = field0;
		this.field1 = field1;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		protocolToString0(strBuffer);
	}

	@Override
	public String toString() {
		return null;
	}

}
