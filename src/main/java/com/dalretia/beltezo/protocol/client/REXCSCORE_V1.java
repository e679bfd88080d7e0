/*
 * Stores the server's answer to the route and GPS relevance report as the raw payload string.
 */
package com.dalretia.beltezo.protocol.client;

/**
 * 客户端向服务器反馈线路与GPS相关度
 */
public class REXCSCORE_V1 extends BaseRProtocol_V1{
    private static final long serialVersionUID = -5105541779386910302L;
	private String result;

	@Override
	public void createProtocolWithString(String aStr) {
		// Null and "" both return early, so result keeps its previous value, which starts out
		// null.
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
