/*
 * Parses the departures for all buses on a displayed route, a ';'-separated list in which each
 * segment becomes a LiveBusInfo.
 */
package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.vo.LiveBusInfo;

import java.util.ArrayList;
import java.util.List;

/**
* 客户端获取显示路线上的总车辆的Departure信息服务器返回的协议
*/
public class RGRLD_V1 extends BaseRProtocol_V1{
	private static final long serialVersionUID = 279296058945647439L;
	private List<LiveBusInfo> liveBusInfos;
	@Override
	public void createProtocolWithString(String aStr) {
		// Only the empty string is skipped, and for it the existing liveBusInfos is kept.
		if(!"".equals(aStr)){
			String[] liveInfos = aStr.split(";");
			if(liveInfos.length > 0){
				// Each non-empty parse replaces the list. Unlike the stop-level reply parsed in
				// RGLD_V1, the first segment gets no special treatment here.
				liveBusInfos = new ArrayList<LiveBusInfo>();
				for(int i=0; i<liveInfos.length; i++){
					LiveBusInfo liveBus = new LiveBusInfo(liveInfos[i]);
					liveBusInfos.add(liveBus);
				}
			}
		}
	}
	public List<LiveBusInfo> getLiveBusInfos() {
		return liveBusInfos;
	}
	public void setLiveBusInfos(List<LiveBusInfo> liveBusInfos) {
		this.liveBusInfos = liveBusInfos;
	}

}
