/*
 * Parses the server's reply to the first client start. The reply is a ';'-separated line holding a
 * result code, a key string, a POI host name and a port, and each part is kept in its own field.
 */
package com.dalretia.beltezo.protocol.client;

/**
* 首次客户端启动服务器返回的协议
*/
public class RASC_V1 extends BaseRProtocol_V1{
	private static final long serialVersionUID = 7237244226846123776L;
	private int result;
	private String googleKey;
	private String poiServerHost;
	private int port;
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public String getGoogleKey() {
		return googleKey;
	}
	public void setGoogleKey(String googleKey) {
		this.googleKey = googleKey;
	}
	public String getPoiServerHost() {
		return poiServerHost;
	}
	public void setPoiServerHost(String poiServerHost) {
		this.poiServerHost = poiServerHost;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	@Override
	public void createProtocolWithString(String aStr) {
		// The payload must have at least four ';'-separated parts. For example, "1;k;h;80" gives
		// result 1, googleKey "k", poiServerHost "h" and port 80.
		String[] msgs = aStr.split(";");
		// The command is forced to 1 whatever the payload says.
		this.command = 1;
		// Integer.valueOf throws NumberFormatException if the first or fourth part is not a
		// decimal integer.
		this.result = Integer.valueOf(msgs[0]);
		this.googleKey = msgs[1];
		this.poiServerHost = msgs[2];
		this.port = Integer.valueOf(msgs[3]);
		
	}
	

}
