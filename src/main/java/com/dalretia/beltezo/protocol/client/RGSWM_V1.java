/*
 * Keeps the first ';'-separated field of the reply as result, for "OK;x" that is "OK", and sets
 * command to 36.
 */
package com.dalretia.beltezo.protocol.client;

/**
 * 公交公告
 */
public class RGSWM_V1 extends BaseRProtocol_V1 {

	private String result;
	@Override
	public void createProtocolWithString(String content) {
		String[] msgs = content.split(";");
		command = 36;
		result = msgs[0];
	}
	
	public String getResult() {
		return result;
	}

	public void setResult(String string) {
		this.result = string;
	}

}
