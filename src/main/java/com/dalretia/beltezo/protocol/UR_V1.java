/*
 * Builds the registration request, command 16. The constructor stores the city code and the two
 * extra header values through the base setters, then the six body strings. The arguments come in
 * wire order, so userName, password, tel, email, imei and code land in body positions one to six.
 * protocolToString writes the header through protocolToString0, then those six strings.
 */
package com.dalretia.beltezo.protocol;

/**
 * 用户注册 (命令16)<br>
 * 正文: userName;password;tel;email;imei;code
 * 字符串原样写入, null 写成 "null", 其中含有 ';' 会被当作分隔符。
 */
public class UR_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = -198626875631030589L;

	private String userName;
	private String password;
	private String tel;
	private String email;
	private String imei;
	private String code;

	public UR_V1(String cityCode, String field0, String field1, String userName, String password, String tel, String email, String imei, String code) {
		super(16);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.userName = userName;
		this.password = password;
		this.tel = tel;
		this.email = email;
		this.imei = imei;
		this.code = code;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		protocolToString0(strBuffer);
		// Five ';' separate six values, and every slot is kept even when it is empty. A null email
		// gives "...;null;..." while an empty email gives ";;".
		strBuffer.append(this.userName).append(';');
		strBuffer.append(this.password).append(';');
		strBuffer.append(this.tel).append(';');
		strBuffer.append(this.email).append(';');
		strBuffer.append(this.imei).append(';');
		strBuffer.append(this.code);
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

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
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
