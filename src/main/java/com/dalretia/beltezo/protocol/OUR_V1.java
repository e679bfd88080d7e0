/*
 * Phone-number registration request with command 15. Its body is the header followed by tel,
 * password, userName and portraitUrl.
 */
package com.dalretia.beltezo.protocol;

/**
 * 以手机号注册用户 (命令15)<br>
 * 正文: tel;password;userName;portraitUrl
 * 字符串原样写入, null 写成 "null", 其中含有 ';' 会被当作分隔符。
 */
public class OUR_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = -6345788909530740259L;

	private String tel;
	private String password;
	private String userName;
	private String portraitUrl;

	public OUR_V1(String cityCode, String field0, String field1, String tel, String password, String userName, String portraitUrl) {
		// The header fields go through the inherited setters, and the four body strings are stored
		// as passed, with no trimming or checks.
		super(15);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.tel = tel;
		this.password = password;
		this.userName = userName;
		this.portraitUrl = portraitUrl;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		protocolToString0(strBuffer);
		// Example: header "1;0;zj;;;", tel "t1", password "p1", userName "u1" and a null
		// portraitUrl give "1;0;zj;;;t1;p1;u1;null".
		strBuffer.append(this.tel).append(';');
		strBuffer.append(this.password).append(';');
		strBuffer.append(this.userName).append(';');
		strBuffer.append(this.portraitUrl);
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPortraitUrl() {
		return portraitUrl;
	}

	public void setPortraitUrl(String portraitUrl) {
		this.portraitUrl = portraitUrl;
	}

	@Override
	public String toString() {
		return null;
	}

}
