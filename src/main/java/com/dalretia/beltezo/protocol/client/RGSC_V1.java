/*
 * Reply type that keeps no fields of its own. createProtocolWithString returns without storing
 * anything from the payload.
 */
package com.dalretia.beltezo.protocol.client;

/**
* 检查服务中心
*/
public class RGSC_V1 extends BaseRProtocol_V1{
	private static final long serialVersionUID = -7477610767059198872L;

	@Override
	public void createProtocolWithString(String aStr) {
		if(aStr == null || "".equals(aStr))
			return;
	}

}
