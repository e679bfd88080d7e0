/*
 * Request with command 84 whose body is the common header followed by userId and sinceId.
 */
package com.dalretia.beltezo.protocol;

/**
 * 抢座圈获取该用户的新分享评论<br>
 * 命令84<br>
 * 正文: userId;sinceId
 * 字符串原样写入, null 写成 "null", 其中含有 ';' 会被当作分隔符。
 */
public class SQMNMC_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = 1268190269734428141L;

	private String userId;
	private long sinceId;

	public SQMNMC_V1(String cityCode, String field0, String field1, String userId, long sinceId) {
		super(84);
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
		// sinceId is a long, so it prints as plain digits and never as "null". For example, userId
		// "7" and sinceId 0 give "1;0;zj;;;7;0".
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
