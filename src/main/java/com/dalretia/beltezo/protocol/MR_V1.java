/*
 * Sends a user id under command 80, appended by protocolToString after the base fields.
 */
package com.dalretia.beltezo.protocol;

public class MR_V1 extends BaseProtocol_V1 {

	private String userId;

	public MR_V1(String cityCode, String field0, String field1, String userid) {
		super();
		this.setCommand(80);
		this.cityCode = cityCode;
		this.userId = userid;
		this.setField0(field0);
		this.setField1(field1);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		super.protocolToString0(strBuffer);
		strBuffer.append(this.userId);
	}

	@Override
	public String toString() {
		// Builds in a fresh builder the same text that protocolToString writes, base fields
		// followed by the user id; a null user id renders as "null".
		StringBuilder sb = new StringBuilder();
		this.protocolToString0(sb);
		sb.append(userId);
		return sb.toString();
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
