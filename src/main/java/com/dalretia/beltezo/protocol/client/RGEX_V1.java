/*
 * Keeps the search-range reply as an unparsed result string.
 */
package com.dalretia.beltezo.protocol.client;

/**
* 获取搜索的范围
*/
public class RGEX_V1 extends BaseRProtocol_V1{
	private static final long serialVersionUID = -4083687667829339898L;
	private String result;

	@Override
	public void createProtocolWithString(String aStr) {
		// The method returns without change for a null or empty payload, so result holds its
		// previous value.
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
