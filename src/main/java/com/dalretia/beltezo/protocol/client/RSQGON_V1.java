/*
 * Sets command to 54 and parses a 13-digit server time, a true/false flag kept as local and the
 * rest as result.
 */
package com.dalretia.beltezo.protocol.client;

public class RSQGON_V1 extends BaseRProtocol_V1 {
	
	private long serverTime;
	private boolean local;
	private String result;
	
	public RSQGON_V1(){
		
	}

	@Override
	public void createProtocolWithString(String content) {
		this.command = 54;
		String[] msgs = getProtocolContent(content, "^([0-9]{13});(true|false);([\\s\\S]*)");
		// Exactly three entries are required; otherwise serverTime, local and result keep their
		// previous values.
		if(msgs!=null && msgs.length==3){
			serverTime = Long.parseLong(msgs[0]);
			local = Boolean.parseBoolean(msgs[1]);
			result = msgs[2];
		}

	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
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
