/*
 * Parses a reply of server time, valid time and optional ':'-separated user records, each of eight
 * ','-separated values filling one Transportation.
 */
package com.dalretia.beltezo.protocol.client;

import android.text.TextUtils;

import com.dalretia.beltezo.protocol.vo.Transportation;

import java.util.ArrayList;
import java.util.List;

/**
 * LCGGPS请求列表 RLCGGPS	LCGGPS方法返回信息
 */
public class RLCGGPS_V1 extends BaseRProtocol_V1 {
	
	/**
	 * Never cleared here, so records from repeated calls accumulate.
	 */
	List<Transportation> transportation = new ArrayList<Transportation>();

	private long serverTime;
	private int validTime;

	public long getServerTime() {
		return serverTime;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	public List<Transportation> getTransportation() {
		return transportation;
	}

	public void setTransportation(List<Transportation> transportation) {
		this.transportation = transportation;
	}

	public int getValidTime() {
		return validTime;
	}

	public void setValidTime(int validTime) {
		this.validTime = validTime;
	}

	@Override
	public void createProtocolWithString(String content) {

		// 去分隔符
		String[] msgs = TextUtils.split(content, ";");

		this.command = 66;

		// These two parses sit outside the try, so a bad time value throws to the caller.
		serverTime = Long.parseLong(msgs[0]);
		validTime = Integer.parseInt(msgs[1]);

		// 分隔用户
		if (msgs.length > 2) {

			String[] trans = TextUtils.split(msgs[2], ":");
			// A record with too few fields or a bad number silently ends the loop, keeping records
			// already added.
			try {

				for (int i = 0; i < trans.length; i++) {

					String[] t = TextUtils.split(trans[i], ",");

					Transportation tran = new Transportation();

					// 单个用户的信息
					tran.setValidTime(Long.parseLong(t[0]));
					tran.setId(Integer.parseInt(t[1]));
					tran.setLat(Double.parseDouble(t[2]));
					tran.setLng(Double.parseDouble(t[3]));
					tran.setCongestionSize(Integer.parseInt(t[4]));

					tran.setUserId(t[5]);
					tran.setUserName(t[6]);
					// Characters with code 127 become ':', which could not appear raw because ':'
					// separates records.
					tran.setUserLogo(t[7].replace((char) 127, ':'));
					
					transportation.add(tran);

				}

			} catch (Exception e) {
			}

		}

	}

}
