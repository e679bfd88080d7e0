/*
 * Parses arrival reports for a stop into ReporterArriveInfo objects, one per ':'-separated entry.
 * They are stored in a LongSparseArray keyed by route id, and toString prints them back in key
 * order.
 */
package com.dalretia.beltezo.protocol.client;

import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.dalretia.beltezo.protocol.utils.Utils;
import com.dalretia.beltezo.protocol.vo.ReporterArriveInfo;

public class RGNSULD_V1 extends BaseRProtocol_V1{
	private static final long serialVersionUID = 1L;
	/**
	 * The map lives as long as the object and is never cleared. Later parses add new route ids and
	 * replace entries for ids already present.
	 */
	private LongSparseArray<ReporterArriveInfo> reporterArriveInfo = new LongSparseArray<ReporterArriveInfo>();
	
	@Override
	public void createProtocolWithString(String aStr) {
		if(Utils.isEmptyString(aStr))
			return;
		// one entry per route, separated by ':'
		String[] routes = TextUtils.split(aStr, ":");
		int length = routes.length;
		for(int i=0; i< length; i++){
			ReporterArriveInfo rai = new ReporterArriveInfo(routes[i]);
			// put replaces any earlier value for the same key. If two entries carry the same route
			// id, only the later one survives.
			reporterArriveInfo.put(rai.getRouteId(), rai);
		}
	}
	
	public LongSparseArray<ReporterArriveInfo> getReporterArriveInfo(){
		return reporterArriveInfo;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// LongSparseArray keeps its keys sorted, so valueAt walks the entries in ascending
		// route-id order, not in payload order.
		for(int i=0; i<reporterArriveInfo.size(); i++){
			ReporterArriveInfo s = reporterArriveInfo.valueAt(i);
			sb.append("routeId:");
			sb.append(s.getRouteId());
			sb.append(",");
			sb.append("arrive:");
			sb.append(s.getArriveInfo());
			sb.append(",");
			// The user_id, user_name and interval labels are followed directly by their values
			// with no colon. For example: "routeId:5,arrive:x,user_id9,user_nameA,interval2;".
			sb.append("user_id");
			sb.append(s.getUserId());
			sb.append(",");
			sb.append("user_name");
			sb.append(s.getUserName());
			sb.append(",");
			sb.append("interval");
			sb.append(s.getInterval());
			sb.append(";");
		}
		return sb.toString();
	}
}
