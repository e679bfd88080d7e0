/*
 * A one-method listener that is handed a parsed BaseRProtocol_V1 response.
 */
package com.dalretia.beltezo.socket;

import com.dalretia.beltezo.protocol.client.BaseRProtocol_V1;

public interface OnReceiveProtocolListener {
	void callBack(BaseRProtocol_V1 response);
}
