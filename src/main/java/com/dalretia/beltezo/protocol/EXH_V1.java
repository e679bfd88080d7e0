/*
 * Request with command 81 whose body is only the common header followed by userId, for example
 * "1;0;zj;;;7", with no trailing ';'. The three header values come from the constructor, and
 * userId can be changed through setUserId before the body is built.
 */
package com.dalretia.beltezo.protocol;

/**
 * 交换UA (命令81)<br>
 * 正文: userId
 * 字符串原样写入, null 写成 "null", 其中含有 ';' 会被当作分隔符。
 */
public class EXH_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = 4025089573596940805L;

	private String userId;

	public EXH_V1(String cityCode, String field0, String field1, String userId) {
		super(81);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.userId = userId;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		protocolToString0(strBuffer);
		strBuffer.append(this.userId);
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
