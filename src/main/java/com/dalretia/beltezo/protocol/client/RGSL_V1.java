/*
 * Parses a stop list reply whose ';'-separated content carries an expected count second and
 * ':'-separated stop entries third.
 */
package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.vo.StopInfo;

import java.util.ArrayList;
import java.util.List;

public class RGSL_V1 extends BaseRProtocol_V1 {

	private static final long serialVersionUID = 4877502243865996058L;
	private List<StopInfo> stops;

	@Override
	public void createProtocolWithString(String content) {
		if(content!=null && !("".equals(content)) ){
			String[] msg = content.split(";");
			if(msg.length>2){
				String[] gsls = msg[2].split(":");
				// For "x;2;a:b" the counts match and stops gets StopInfo("2;a") and
				// StopInfo("2;b"); a mismatch leaves stops unchanged.
				if(gsls.length == Integer.parseInt(msg[1])){
					stops = new ArrayList<StopInfo>();
					for(String s:gsls){
						stops.add(new StopInfo(msg[1]+";"+s));
					}
				}
			}
		}

	}

	public List<StopInfo> getStops() {
		return stops;
	}

	public void setStops(List<StopInfo> stops) {
		this.stops = stops;
	}
	
}
