/*
 * Builds the command-69 request that removes a saved post for one user. protocolToString appends
 * "userId;squareId" after the base header. toString repeats this on its own builder, so both put
 * text like "u1;7" after the header.
 */
package com.dalretia.beltezo.protocol;

/**
 * 移除收藏抢座圈帖子<br>
 * 命令69
 * 
 */
public class SQREM_V1 extends BaseProtocol_V1 {

	public SQREM_V1(String cityCode, String userId, long squareId,
			String field0, String field1) {
		super();
		this.cityCode = cityCode;
		this.command = 0x45;//69
		this.squareId = squareId;
		this.userId = userId;
		this.field0 = field0;
		this.field1 = field1;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		super.protocolToString0(strBuffer);
		strBuffer.append(this.userId).append(';');
		strBuffer.append(this.squareId);
		return;
	}

	private long squareId;
	private String userId;

	public long getSquareId() {
		return squareId;
	}

	public void setSquareId(long squareId) {
		this.squareId = squareId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		super.protocolToString0(sb);
		sb.append(this.userId).append(';');
		sb.append(this.squareId);
		return sb.toString();
	}

}
