/*
 * Parses ':'-separated journey records of at least eighteen ','-separated fields each into
 * PersonalJourneyInfo objects appended to journeys; shorter records are skipped.
 */
package com.dalretia.beltezo.protocol.client;

import android.text.TextUtils;

import com.dalretia.beltezo.protocol.vo.PersonalJourneyInfo;

import java.util.ArrayList;
import java.util.List;

public class RPGNS_V1 extends BaseRProtocol_V1 {
	private static final long serialVersionUID = -5943275981610457049L;
	
	/**
	 * Built once with the object and never cleared here, so journeys from repeated calls
	 * accumulate unless setJourneys replaces the list.
	 */
	private List<PersonalJourneyInfo> journeys = new ArrayList<PersonalJourneyInfo>();

	@Override
	public void createProtocolWithString(String content) {
		// This local array shadows the field, which is why the field is reached as this.journeys
		// below.
		String[] journeys = TextUtils.split(content, ":");
		for (int i = 0, size = journeys.length; i < size; i++) {
			PersonalJourneyInfo ji = new PersonalJourneyInfo();
			String[] info = TextUtils.split(journeys[i], ",");
			// fields are read up to index 17
			if(info.length >17){
				ji.setIsLiveRoute(Integer.parseInt(info[0]));
				ji.setRouteId(Integer.parseInt(info[1]));
				ji.setRouteName(info[2]);
				ji.setDistance(Double.parseDouble(info[3]));
				ji.setFar(Integer.parseInt(info[4]));
				ji.setStopId(Integer.parseInt(info[5]));
				ji.setSequence(Integer.parseInt(info[6]));
				ji.setStopName(info[7]);
				ji.setLatitude(Double.parseDouble(info[8]));
				ji.setLongitude(Double.parseDouble(info[9]));
				// Char 31 in the schedule field is turned into '-' so both split the interval
				// values into an array.
				ji.setScheduleInterval(TextUtils.split(
						info[10].replace((char) 31, '-'), "-"));
				ji.setRouteDestination(info[11]);
				ji.setTicket(info[12]);
				ji.setRouteStartTime(info[13]);
				ji.setRouteEndTime(info[14]);
				ji.setLoop(Integer.parseInt(info[15]));
				ji.setLat(Double.parseDouble(info[16]));
				ji.setLng(Double.parseDouble(info[17]));
				
				this.journeys.add(ji);
			}
		}
	}

	public List<PersonalJourneyInfo> getJourneys() {
		return journeys;
	}

	public void setJourneys(List<PersonalJourneyInfo> journeys) {
		this.journeys = journeys;
	}
	
	
}
