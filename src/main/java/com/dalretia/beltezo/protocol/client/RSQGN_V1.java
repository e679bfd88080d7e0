/*
 * Parses a reply of a 13-digit server time, two true/false flags read as local and valid, and a
 * free remainder kept as result, after setting command to 53.
 */
package com.dalretia.beltezo.protocol.client;

/***
 * 查询下行线路RSQGN_V1
 */
public class RSQGN_V1 extends BaseRProtocol_V1 {

	private long serverTime;
	private boolean local;
	private boolean valid;
	private String result;

	public RSQGN_V1() {

	}

	@Override
	public void createProtocolWithString(String content) {
		this.command = 53;
		String[] msgs = getProtocolContent(content,"^([0-9]{13});(true|false);(true|false);([\\s\\S]*)") ;
		// When msgs is null or has fewer than four entries, every field keeps its previous value;
		// [\s\S]* lets result span line breaks.
		if ((msgs != null) && (msgs.length > 3)) {
			serverTime = Long.parseLong(msgs[0]);
			local = Boolean.parseBoolean(msgs[1]);
			valid = Boolean.parseBoolean(msgs[2]);
			result = msgs[3];
		}
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	public long getServerTime() {
		return serverTime;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

}
