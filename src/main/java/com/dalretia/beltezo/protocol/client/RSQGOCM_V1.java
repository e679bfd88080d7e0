/*
 * Fixes command to 59 and reads a reply of a 13-digit server time and a remainder kept as result;
 * isvalid is not set.
 */
package com.dalretia.beltezo.protocol.client;

public class RSQGOCM_V1 extends SimpleJsonProtocol_V1 {
	private static final long serialVersionUID = -7877652913560576593L;

	public RSQGOCM_V1() {
		super(59);
	}

	@Override
	public void createProtocolWithString(String content) {
		String msgs[] = getProtocolContent(content,
				"^([0-9]{13});([\\s\\S]*)");

		if (msgs != null && msgs.length > 1) {
			serverTime = Long.parseLong(msgs[0]);
			result = msgs[1];
		}
	}
}
