/*
 * Models the outgoing request with command code 19 that adds a user id and an access token to the
 * fields BaseProtocol_V1 already carries. Both constructors fix that command code.
 * protocolToString writes the base part first and then the two values.
 */
package com.dalretia.beltezo.protocol;

public class ULO_V1 extends BaseProtocol_V1{

	private static final long serialVersionUID = -2245545953241893377L;
	
	private String userId;
	private String accessToken;
	public ULO_V1(){
		super(19);
	}
	public ULO_V1(String cityCode, String field0, String field1, 
			String userId, String accessToken){
		super.setCommand(19);
		super.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.setUserId(userId);
		this.setAccessToken(accessToken);
	}
	@Override
	public void protocolToString(StringBuilder strBuffer) {
		protocolToString0(strBuffer);
		// The two values are separated by ';' and the token gets no trailing separator. A null id
		// or token is written as the text "null", because that is what
		// StringBuilder.append(String) does.
		strBuffer.append(getUserId()).append(';').append(getAccessToken());
	}
	@Override
	public String toString() {
		return null;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getAccessToken() {
		return accessToken;
	}
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

}
