/*
 * Parses ':'-separated records of routeId,liveTime into PersonalJourneyLiveInfo entries, splitting
 * liveTime into two parts.
 */
package com.dalretia.beltezo.protocol.client;

import android.text.TextUtils;

import com.dalretia.beltezo.protocol.vo.PersonalJourneyLiveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线上车 RPGNSLD
 */
public class RPGNSLD_V1 extends BaseRProtocol_V1 {

	List<PersonalJourneyLiveInfo> liveInfos;

	@Override
	public void createProtocolWithString(String content) {

		// Null or empty content leaves liveInfos as it was; otherwise a new list replaces it.
		if (!TextUtils.isEmpty(content)) {

			liveInfos = new ArrayList<PersonalJourneyLiveInfo>();
			String[] liveDataInfos = TextUtils.split(content, ":");
			for (int i = 0, size = liveDataInfos.length; i < size; i++) {

				String[] infos = TextUtils.split(liveDataInfos[i], ",");
				
				PersonalJourneyLiveInfo li = new PersonalJourneyLiveInfo();
				li.setRouteId(Long.parseLong(infos[0]));

				// Prepending then removing char 31 just turns each char 31 in infos[1] into '-';
				// "12,a-b" yields routeId 12, parts "a" and "b".
				String[] liveTime = TextUtils.split(((char) 31 + infos[1])
						.replace((char) 31, '-').substring(1), "-");
				li.setLiveInfo0(liveTime[0]);
				li.setLiveInfo1(liveTime[1]);

				liveInfos.add(li);

			}

		}
	}

	public List<PersonalJourneyLiveInfo> getLiveInfos() {
		return liveInfos;
	}

}
