/*
 * Builds the command-70 request carrying one user id. The full constructor goes through the base
 * setters. The no-argument constructor does not set the command, the header fields or userId
 * itself, so callers set these before protocolToString, which appends the user id right after the
 * base header.
 */
package com.dalretia.beltezo.protocol;

/**
 * 命令70
 * 
 */
public class SUMSCORE_V1 extends BaseProtocol_V1 {
	
	private static final long serialVersionUID = -8259816871383516466L;
	private String userId;
	
	public SUMSCORE_V1(){
		super();
	}

	/**
	 * @param cityCode
	 * @param field0
	 * @param field1
	 * @param userId
	 */
	public SUMSCORE_V1(String cityCode, String field0, String field1,
			String userId) {
		super();
		setCommand(70);
		setCityCode(cityCode);
		setField0(field0);
		setField1(field1);
		setUserId(userId);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		super.protocolToString0(strBuffer);
		strBuffer.append(this.getUserId());
		return;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return null;
	}

}
