/*
 * Holds a single integer result parsed from the reply text. The value stays -1 when no result was
 * given.
 */
package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.utils.Utils;

public class RAULD_V1 extends BaseRProtocol_V1{
	private static final long serialVersionUID = 1L;
	private int result = -1;
	@Override
	public void createProtocolWithString(String aStr) {
		// When Utils.isEmptyString reports the payload empty, result keeps its -1 default. Any
		// other text must be a decimal integer, or parseInt throws.
		if(!Utils.isEmptyString(aStr))
			result =  Integer.parseInt(aStr);
	}
	public int getResult() {
		return result;
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The output looks like "result:0;".
		sb.append("result:").append(result).append(";");
		return sb.toString();
	}
}
