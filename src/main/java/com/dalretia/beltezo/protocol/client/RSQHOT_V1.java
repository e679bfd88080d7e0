/*
 * Takes its command from the caller and parses a 13-digit server time plus a remainder kept as
 * result, without the validity flag.
 */
package com.dalretia.beltezo.protocol.client;

public class RSQHOT_V1 extends SimpleJsonProtocol_V1 {

	public RSQHOT_V1(int command) {
		super(command);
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
