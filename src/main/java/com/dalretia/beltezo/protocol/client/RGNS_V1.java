/*
 * Parses the nearby-stop list into NearbyStopInfo objects, one per ':'-separated part. The parsing
 * happens in createRGnsWithString, while the inherited createProtocolWithString does nothing.
 */
package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.vo.NearbyStopInfo;

import java.util.ArrayList;
import java.util.List;

/**
* 获取附近站点列表信息
*/
public class RGNS_V1 extends BaseRProtocol_V1{
	private static final long serialVersionUID = 1L;
	private List<NearbyStopInfo> gnsList;
	
	
	public List<NearbyStopInfo> getGnsList() {
		return gnsList;
	}

	public void setGnsList(List<NearbyStopInfo> gnsList) {
		this.gnsList = gnsList;
	}

	/**
	 * This override is empty, so the payload must go through createRGnsWithString to fill gnsList.
	 */
	@Override
	public void createProtocolWithString(String aStr) {
	}
	
	public void createRGnsWithString(String aStr) {
		// Null or empty input returns early and keeps the previous list.
		if(aStr==null || "".equals(aStr))
			return;
		// Each successful call replaces gnsList rather than adding to it.
		gnsList = new ArrayList<NearbyStopInfo>();
		String[] gnss = aStr.split(":");
		for(String gns:gnss){
			NearbyStopInfo nearbystop = new NearbyStopInfo(gns);
			gnsList.add(nearbystop);
		}
	}

}
