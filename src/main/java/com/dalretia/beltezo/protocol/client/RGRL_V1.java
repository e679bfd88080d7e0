/*
 * Parses the route list into RouteInfo objects, one per ':'-separated part of the reply.
 */
package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.vo.RouteInfo;

import java.util.ArrayList;
import java.util.List;

/**
* 获取路线列表RGRL_V1协议
*/
public class RGRL_V1 extends BaseRProtocol_V1{
	
	
	private static final long serialVersionUID = 1702609999114093852L;
	private List<RouteInfo> routes;
	
	public List<RouteInfo> getRoutes() {
		return routes;
	}

	public void setRoutes(List<RouteInfo> routes) {
		this.routes = routes;
	}

	@Override
	public void createProtocolWithString(String aStr) {
		// Null or empty text returns before the list is touched, so routes keeps its earlier
		// value.
		if(aStr == null || "".equals(aStr))
			return;
		// This local array shadows the field of the same name, which is why the following lines
		// refer to the field as this.routes.
		String[] routes = aStr.split(":");
		this.routes = new ArrayList<RouteInfo>();
		// String.split drops trailing empty parts, so "a:b:" produces two RouteInfo objects.
		for (String string : routes) {
			this.routes.add(new RouteInfo(string));
		}
	}

}
