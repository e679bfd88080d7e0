/*
 * Splits the reply on ';', keeps the first field as arriveInfo and turns every field, the first
 * included, into a ReporterBusInfo.
 */
package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.vo.ReporterBusInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播上传路况信息 返回
 */
public class RGULD_V1 extends BaseRProtocol_V1 {

	private static final long serialVersionUID = -3218277487908234901L;
	private List<ReporterBusInfo> reporterBusInfos;
	private String arriveInfo;

	@Override
	public void createProtocolWithString(String content) {
		if( !("".equals(content)) ){
		    // A new list replaces the old one on every call with non-empty content.
		    reporterBusInfos = new ArrayList<ReporterBusInfo>();
		    
		    String[] liveInfos = content.split(";");
		    
		    // Content such as ";;" splits to no fields because split drops trailing empty strings,
		    // so arriveInfo keeps its old value and the list stays empty.
		    if (liveInfos.length>0){
		    	this.setArriveInfo(liveInfos[0]);
		    	
		    	if (liveInfos.length>0){
				      for (int i=0;i<liveInfos.length;i++){
				    	  ReporterBusInfo reporterBusInfo = new ReporterBusInfo(liveInfos[i]);
				    	  reporterBusInfos.add(reporterBusInfo);
				      }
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

	public String getArriveInfo() {
		return arriveInfo;
	}

	public void setArriveInfo(String arriveInfo) {
		this.arriveInfo = arriveInfo;
	}
}
