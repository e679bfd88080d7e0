/*
 * Change-password request. The constructor fixes command 20 and stores the header fields and four
 * strings, and protocolToString appends the header followed by userName, oldPassword, newPassword
 * and userId.
 */
package com.dalretia.beltezo.protocol;

/**
 * 修改密码 (命令20)<br>
 * 正文: userName;oldPassword;newPassword;userId
 * 字符串原样写入, null 写成 "null", 其中含有 ';' 会被当作分隔符。
 */
public class CPW_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = 6469238956449017044L;

	private String userName;
	private String oldPassword;
	private String newPassword;
	private String userId;

	public CPW_V1(String cityCode, String field0, String field1, String userName, String oldPassword, String newPassword, String userId) {
		super(20);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.userName = userName;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.userId = userId;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		// The header goes first and ends in ';', so userName follows it directly. For example,
		// header "1;0;zj;;;" with u1, p1, p2 and 7 gives "1;0;zj;;;u1;p1;p2;7".
		protocolToString0(strBuffer);
		strBuffer.append(this.userName).append(';');
		strBuffer.append(this.oldPassword).append(';');
		strBuffer.append(this.newPassword).append(';');
		// Unlike the header, the body ends with no trailing ';' after userId.
		strBuffer.append(this.userId);
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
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
