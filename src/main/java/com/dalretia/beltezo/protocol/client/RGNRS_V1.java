/*
 * Builds up to two NavigationRouteStop objects from a ';'-separated reply, which is parsed by
 * createRGnrsWithString and not by createProtocolWithString.
 */
package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.vo.NavigationRouteStop;

import java.util.ArrayList;
import java.util.List;

/**
* 获取导航线路，站点名信息
*/
public class RGNRS_V1 extends BaseRProtocol_V1{
	private static final long serialVersionUID = 7217198140149698578L;
	private List<NavigationRouteStop> ngrs;
	
	@Override
	public void createProtocolWithString(String aStr) {
	}

	public void createRGnrsWithString(String str) {
		if(str==null || "".equals(str))
			return;
		// A limit of 3 keeps everything after the second ';' in one part. For example,
		// "a;b;c:d:e;f" gives ["a","b","c:d:e;f"].
		String[] routes = str.split(";", 3);
		ngrs = new ArrayList<NavigationRouteStop>();
		// When the second part is non-empty, the whole input string, not just that part, goes to
		// the first NavigationRouteStop. The input must contain at least one ';', or routes[1]
		// does not exist.
		if(!"".equals(routes[1])){
			NavigationRouteStop ngr = new NavigationRouteStop(str);
			ngrs.add(ngr);
		}
		String isHas = routes[routes.length-1];
		String[] stops = isHas.split(":", 3);
		// In the example, isHas "c:d:e;f" splits into ["c","d","e;f"], and the text before the ';'
		// in "e;f" is "e". Because that is non-empty, isHas becomes a second NavigationRouteStop.
		if(!"".equals(isHas) && !"".equals(stops[stops.length-1].split(";", 2)[0])){
			NavigationRouteStop ngr = new NavigationRouteStop(isHas);
			ngrs.add(ngr);
		}
		
	}

	public List<NavigationRouteStop> getNgrs() {
		return ngrs;
	}

	public void setNgrs(List<NavigationRouteStop> ngrs) {
		this.ngrs = ngrs;
	}

}
