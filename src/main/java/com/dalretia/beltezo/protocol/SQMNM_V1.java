/*
 * Builds the request for command 82. The constructor sets the city code and the two extra header
 * values through the base-class setters, then keeps the user id and the since id. protocolToString
 * writes the base header through protocolToString0, then the two body values joined by ';'.
 */
package com.dalretia.beltezo.protocol;

/**
 * 抢座圈获取该用户的新分享<br>
 * 命令82<br>
 * 正文: userId;sinceId
 * 字符串原样写入, null 写成 "null", 其中含有 ';' 会被当作分隔符。
 */
public class SQMNM_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = 2536908922118229768L;

	private String userId;
	private long sinceId;

	public SQMNM_V1(String cityCode, String field0, String field1, String userId, long sinceId) {
		super(82);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.userId = userId;
		this.sinceId = sinceId;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		protocolToString0(strBuffer);
		strBuffer.append(this.userId).append(';');
		// The body ends here with no trailing ';'. The long is written in decimal, so user "u7"
		// and since id 120 give "u7;120" after the header.
		strBuffer.append(this.sinceId);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public long getSinceId() {
		return sinceId;
	}

	public void setSinceId(long sinceId) {
		this.sinceId = sinceId;
	}

	@Override
	public String toString() {
		return null;
	}

}
