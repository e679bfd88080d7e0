/*
 * Stores the reply to a nickname upload as the unparsed text of the payload.
 */
package com.dalretia.beltezo.protocol.client;

/**
 * 上传昵称的客户端返回的协议
 */
public class RCUN_V1 extends BaseRProtocol_V1{
    private static final long serialVersionUID = -6983457928411133076L;
	private String result;

	@Override
	public void createProtocolWithString(String aStr) {
		// Null or empty input returns early and keeps whatever result already held, which is null
		// by default.
		if(aStr == null || "".equals(aStr))
			return;
		this.result = aStr;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
