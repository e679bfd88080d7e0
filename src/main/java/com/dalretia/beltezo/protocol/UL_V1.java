/*
 * Builds the login request, command 17. The constructor sets every header and body value, so the
 * object can be serialised straight away. protocolToString writes the base header through
 * protocolToString0, then the user name and the password separated by ';'.
 */
package com.dalretia.beltezo.protocol;

/**
 * 用户登录 (命令17)<br>
 * 正文: userName;password
 * 字符串原样写入, null 写成 "null", 其中含有 ';' 会被当作分隔符。
 */
public class UL_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = 7443888826096541794L;

	private String userName;
	private String password;

	public UL_V1(String cityCode, String field0, String field1, String userName, String password) {
		super(17);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.userName = userName;
		this.password = password;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		protocolToString0(strBuffer);
		strBuffer.append(this.userName).append(';');
		// The password is the last field, so no ';' follows it.
		strBuffer.append(this.password);
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public String toString() {
		return null;
	}

}
