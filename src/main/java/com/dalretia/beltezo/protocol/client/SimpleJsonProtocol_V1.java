/*
 * Holds a command given at construction plus server time, a validity flag and result text, parsed
 * by default from "13 digits;true|false;rest"; subclasses override the parse for other layouts.
 */
package com.dalretia.beltezo.protocol.client;

/**
 * Json 格式一个配置文件的数据
 */
public class SimpleJsonProtocol_V1 extends BaseRProtocol_V1 {
	protected String result;
	protected long serverTime;

	boolean isvalid;

	public SimpleJsonProtocol_V1(int command) {
		super();
		this.command = command;
	}

	@Override
	public void createProtocolWithString(String content) {
		String msgs[] = getProtocolContent(content,
				"^([0-9]{13});(true|false);([\\s\\S]*)");

		// Null or fewer than three entries leaves serverTime, isvalid and result unchanged.
		if (msgs != null && msgs.length >= 3) {
			serverTime = Long.parseLong(msgs[0]);
			isvalid = Boolean.parseBoolean(msgs[1]);
			result = msgs[2];
		}
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public long getServerTime() {
		return serverTime;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	public boolean isIsvalid() {
		return isvalid;
	}

	public void setIsvalid(boolean isvalid) {
		this.isvalid = isvalid;
	}

}
