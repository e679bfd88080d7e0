/*
 * Keeps the non-empty reply verbatim as result with no parsing; a null or empty reply leaves
 * result as it was.
 */
package com.dalretia.beltezo.protocol.client;

public class RULO_V1 extends BaseRProtocol_V1 {

	private static final long serialVersionUID = 3935209331683592473L;
	private String result;
	@Override
	public void createProtocolWithString(String content) {
		if(content!=null && !("".equals(content)) ){
			result = content;
		}
	}
	
	public String getResult() {
		return result;
	}
	
	public void setResult(String result) {
		this.result = result;
	}

	
}
