/*
 * Keeps a single Route that is created directly from the reply text.
 */
package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.vo.Route;

/**
* 获取路线Route信息
*/
public class RGRS_V1 extends BaseRProtocol_V1{
	private static final long serialVersionUID = 6299800938770290703L;
	private Route route;

	@Override
	public void createProtocolWithString(String aStr) {
		// The whole string goes to new Route, and a new object overwrites the previous route on
		// every call.
		this.route = new Route(aStr);

	}

	public Route getRoute() {
		return route;
	}

	public void setRoute(Route route) {
		this.route = route;
	}

}
