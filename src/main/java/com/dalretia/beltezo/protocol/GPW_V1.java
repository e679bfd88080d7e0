/*
 * Password-recovery request with command 21. protocolToString builds the body as the common header
 * followed by userName, newPassword and code.
 */
package com.dalretia.beltezo.protocol;

/**
 * 找回密码 (命令21)<br>
 * 正文: userName;newPassword;code
 * 字符串原样写入, null 写成 "null", 其中含有 ';' 会被当作分隔符。
 */
public class GPW_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = -4976257445557040457L;

	private String userName;
	private String newPassword;
	private String code;

	/**
	 * The parameters after field1 come in the same order as the body fields, so the constructor
	 * arguments read in the sequence they are written.
	 */
	public GPW_V1(String cityCode, String field0, String field1, String userName, String newPassword, String code) {
		super(21);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.userName = userName;
		this.newPassword = newPassword;
		this.code = code;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		// Example: header "1;0;zj;;;", userName "u1", newPassword "p2" and code "1234" give
		// "1;0;zj;;;u1;p2;1234".
		protocolToString0(strBuffer);
		strBuffer.append(this.userName).append(';');
		strBuffer.append(this.newPassword).append(';');
		strBuffer.append(this.code);
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return null;
	}

}
