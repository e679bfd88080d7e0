/*
 * Carries a lookup key under command 4, serialized by protocolToString after the base fields.
 */
package com.dalretia.beltezo.protocol;

public class GSL_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = -8394292669923411100L;

	private String key;

	public GSL_V1() {
		// Passes the command to the base constructor instead of calling setCommand.
		super(4);
	}

	public GSL_V1(String cityCode, String field0, String field1, String key) {
		this.setCommand(4);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.setKey(key);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		this.protocolToString0(strBuffer);
		// The key is the final token with no separator after it, and a null key appends "null".
		strBuffer.append(this.getKey());
	}


	public String getKey() {
		return key;
	}


	public void setKey(String key) {
		this.key = key;
	}


	@Override
	public String toString() {
		return null;
	}
}
