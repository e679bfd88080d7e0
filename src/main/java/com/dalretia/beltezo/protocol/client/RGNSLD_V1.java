/*
 * Parses arrival times for routes at a stop into RouteArriveInfo objects, one for each
 * ':'-separated "routeId,arrive" entry. toString lists them again.
 */
package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.utils.Utils;
import com.dalretia.beltezo.protocol.vo.RouteArriveInfo;

import java.util.ArrayList;
import java.util.List;

public class RGNSLD_V1 extends BaseRProtocol_V1{
	private static final long serialVersionUID = 1L;
	/**
	 * The list is created once and only added to, so calling createProtocolWithString twice
	 * collects the entries of both payloads.
	 */
	private List<RouteArriveInfo> arriveInfo = new ArrayList<RouteArriveInfo>();
	
	@Override
	public void createProtocolWithString(String aStr) {
		if(Utils.isEmptyString(aStr))
			return;
		//5,2:7,3666:3,160
		String[] routes = aStr.split(":");
		int length = routes.length;
		for(int i=0; i< length; i++){
			// Each entry needs a comma. "7,3666" gives route id 7 and arrival text "3666", and
			// text after a second comma is ignored.
			String[] routeInfo = routes[i].split(",");
			// A non-numeric route id makes Integer.valueOf throw NumberFormatException. Entries
			// added before that point remain in the list.
			int routeId = Integer.valueOf(routeInfo[0]);
			String arrive = routeInfo[1];
			RouteArriveInfo ai = new RouteArriveInfo(routeId, arrive);
			arriveInfo.add(ai);
		}
	}
	
	public List<RouteArriveInfo> getRouteArriveInfo(){
		return arriveInfo;
	}
	
	@Override
	public String toString() {
		// Each entry is written as "routeId:7,arrive:3666;".
		StringBuilder sb = new StringBuilder();
		for(RouteArriveInfo s : arriveInfo){
			sb.append("routeId:");
			sb.append(s.getRouteId());
			sb.append(",");
			sb.append("arrive:");
			sb.append(s.getArriveInfo());
			sb.append(";");
		}
		return sb.toString();
	}
}
