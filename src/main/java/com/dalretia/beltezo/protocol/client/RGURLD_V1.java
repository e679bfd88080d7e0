/*
 * Turns each ';'-separated field of the reply into a ReporterBusInfo, so "A;B" gives two entries
 * built from "A" and "B".
 */
package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.vo.ReporterBusInfo;

import java.util.ArrayList;
import java.util.List;

public class RGURLD_V1 extends BaseRProtocol_V1 {

	private static final long serialVersionUID = 279296058945647439L;

	private List<ReporterBusInfo> reporterBusInfos;
	
	@Override
	public void createProtocolWithString(String content) {
		if( !("".equals(content)) ){
		    String[] liveInfos = content.split(";");
		    // The list is replaced only when a field exists; content such as ";;" splits to
		    // nothing, because trailing empty strings are dropped, and leaves the previous list in
		    // place.
		    if (liveInfos.length>0){
		    	reporterBusInfos = new ArrayList<ReporterBusInfo>();
		    	for (int i=0;i<liveInfos.length;i++){
		    		ReporterBusInfo reporterBusInfo = new ReporterBusInfo(liveInfos[i]);
			    	reporterBusInfos.add(reporterBusInfo);
		    	}
		    }
		}
	}

	public List<ReporterBusInfo> getReporterBusInfos() {
		return reporterBusInfos;
	}

	public void setReporterBusInfos(List<ReporterBusInfo> reporterBusInfos) {
		this.reporterBusInfos = reporterBusInfos;
	}


}
