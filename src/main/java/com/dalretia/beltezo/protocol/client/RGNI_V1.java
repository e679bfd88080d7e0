/*
 * Parses navigation information, a ';'-separated list with one NavigationInfo per part. The
 * parsing is done in createRGniWithString, because the inherited createProtocolWithString does
 * nothing here.
 */
package com.dalretia.beltezo.protocol.client;

import com.dalretia.beltezo.protocol.vo.NavigationInfo;

import java.util.ArrayList;
import java.util.List;

/**
* 获取导航信息的返回的RGNI_V1协议
*/
public class RGNI_V1 extends BaseRProtocol_V1{
	private static final long serialVersionUID = 3640287470264394760L;
	private List<NavigationInfo> rgniList;
	
	public List<NavigationInfo> getRgniList() {
		return rgniList;
	}

	public void setRgniList(List<NavigationInfo> rgniList) {
		this.rgniList = rgniList;
	}

	/**
	 * This override ignores its input. Callers must pass the payload to createRGniWithString to
	 * fill rgniList.
	 */
	@Override
	public void createProtocolWithString(String aStr) {

	}
	
	public void createRGniWithString(String rgniStr){
		// Null or empty input leaves rgniList as it was, which is null before the first successful
		// parse.
		if(rgniStr==null || "".equals(rgniStr))
			return;
		// Each successful call replaces the list rather than adding to it.
		rgniList = new ArrayList<NavigationInfo>();
		String[] rgniArr = rgniStr.split(";");
		for(String rgni:rgniArr){
			NavigationInfo navigationInfo = new NavigationInfo(rgni);
			rgniList.add(navigationInfo);
		}
	}

}
