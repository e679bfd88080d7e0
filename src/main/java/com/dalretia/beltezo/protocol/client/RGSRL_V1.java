/*
 * Parses a route list reply of the form count;entries, where entries are ':'-separated and each
 * becomes a GrslInfo.
 */
package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.vo.GrslInfo;

import java.util.ArrayList;
import java.util.List;

public class RGSRL_V1 extends BaseRProtocol_V1 {

	private static final long serialVersionUID = -4601304545007952884L;
	private List<GrslInfo> routes;
	@Override
	public void createProtocolWithString(String content) {
		if(content!=null && !("".equals(content)) ){
			String[] msg = content.split(";");
			if(msg.length == 2){
				String[] gsrls = msg[1].split(":");
				// For "2;a:b" routes becomes GrslInfo("a"), GrslInfo("b"); content not splitting
				// into exactly two fields, or with a wrong count, leaves routes unchanged.
				if(gsrls.length == Integer.parseInt(msg[0])){
					routes = new ArrayList<GrslInfo>();
					for(String string:gsrls){
						routes.add(new GrslInfo(string));
					}
				}
			}
		}
	}
	
	public List<GrslInfo> getRoutes() {
		return routes;
	}
	
	public void setRoutes(List<GrslInfo> routes) {
		this.routes = routes;
	}

}
