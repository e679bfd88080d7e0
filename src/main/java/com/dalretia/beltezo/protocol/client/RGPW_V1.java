/*
 * Keeps the password reply payload as an opaque result string.
 */
package com.dalretia.beltezo.protocol.client;

public class RGPW_V1 extends BaseRProtocol_V1{

	private static final long serialVersionUID = -5105337993772071976L;
	private String result;
	
	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	@Override
	public void createProtocolWithString(String aStr) {
		// The method returns early on null or empty text, leaving result at its previous value,
		// which starts out null.
		if(aStr == null || "".equals(aStr))
			return;
		this.result = aStr;
	}

}
