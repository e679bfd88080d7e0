/*
 * Change-nickname request with command 18. protocolToString writes the common header and then
 * userId, userName and password in that order.
 */
package com.dalretia.beltezo.protocol;

/**
 * 修改昵称 (命令18)<br>
 * 正文: userId;userName;password
 * 字符串原样写入, null 写成 "null", 其中含有 ';' 会被当作分隔符。
 */
public class CUN_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = -6688564183446948891L;

	private String userId;
	private String userName;
	private String password;

	public CUN_V1(String cityCode, String field0, String field1, String userId, String userName, String password) {
		// The constructor copies cityCode, field0 and field1 into the inherited fields; the
		// header's timestamp is not set here.
		super(18);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.userId = userId;
		this.userName = userName;
		this.password = password;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		// Example: header "1;0;zj;;;", userId "7", userName "n" and password "p" give the body
		// "1;0;zj;;;7;n;p".
		protocolToString0(strBuffer);
		strBuffer.append(this.userId).append(';');
		strBuffer.append(this.userName).append(';');
		strBuffer.append(this.password);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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
