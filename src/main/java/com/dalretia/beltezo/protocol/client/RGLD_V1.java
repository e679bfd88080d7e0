/*
 * Parses the live departure reply, a ';'-separated list of segments. Each segment becomes a
 * LiveBusInfo. The first segment is also kept whole as liveStops, and its leading character picks
 * the display unit from LocaleString.
 */
package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.utils.LocaleString;
import com.dalretia.beltezo.protocol.vo.LiveBusInfo;

import java.util.ArrayList;
import java.util.List;

/**
* 客户端获取Live Departure信息服务器返回的协议
*/
public class RGLD_V1 extends BaseRProtocol_V1{
	private static final long serialVersionUID = -5266128897253830954L;
	private String liveStops;
	private List<LiveBusInfo> liveBusInfos;
	private String unit;
	@Override
	public void createProtocolWithString(String aStr) {
		// Only the empty string is skipped. For that input, the unit, liveStops and the list all
		// keep their earlier values.
		if(!"".equals(aStr)){
			String[] liveInfos = aStr.split(";");
			if(liveInfos.length > 0){
				String time = liveInfos[0];
				// A first segment starting with "l" (for example "l3") selects the getStop_Left
				// label. Any other first segment selects getMin_A_Bus.
				if(time.startsWith("l")){
					this.setUnit(LocaleString.getStop_Left());
				}else{
					this.setUnit(LocaleString.getMin_A_Bus());
				}
				// liveStops keeps the whole first segment, including any leading "l".
				this.setLiveStops(time);
				// A fresh list replaces the previous one on every non-empty parse, so results do
				// not accumulate across calls.
				liveBusInfos = new ArrayList<LiveBusInfo>();
				// The loop starts at 0, so the first segment, which also set the unit, is parsed
				// as a LiveBusInfo too.
				for(int i=0; i<liveInfos.length; i++){
					LiveBusInfo liveBus = new LiveBusInfo(liveInfos[i]);
					liveBusInfos.add(liveBus);
				}
			}
		}
	}
	public String getLiveStops() {
		return liveStops;
	}
	public void setLiveStops(String liveStops) {
		this.liveStops = liveStops;
	}
	public List<LiveBusInfo> getLiveBusInfos() {
		return liveBusInfos;
	}
	public void setLiveBusInfos(List<LiveBusInfo> liveBusInfos) {
		this.liveBusInfos = liveBusInfos;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}

}
