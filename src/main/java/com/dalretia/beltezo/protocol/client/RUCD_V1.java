/*
 * Stores the reply content unchanged as result, with null or empty content stored as is.
 */
package com.dalretia.beltezo.protocol.client;

/**
 * 用户反馈RUCD
 *
 */
public class RUCD_V1 extends BaseRProtocol_V1 {
	private String result;

	@Override
	public void createProtocolWithString(String content) {
		result = content;
	}
	
	public String getResult() {
		return result;
	}

	public void setResult(String string) {
		this.result = string;
	}

}
