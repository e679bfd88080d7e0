/*
 * Builds the command-63 request that fetches the current queue numbers for one stop on a route.
 * protocolToString appends "routeId;stopSeq" after the header from protocolToString0. toString
 * instead assembles its own text from the getters. That text holds version, timestamp, city code,
 * field0 and field1, then routeId and stopSeq, all separated by ';'.
 */
package com.dalretia.beltezo.protocol;

/**
 * 人气广场拉取当前有效的排队数字
 * 
 */
public class STQG_V1 extends BaseProtocol_V1 {

	private long routeId;
	private int stopSeq;

	/**
	 * @param cityCode
	 * @param routeId
	 * @param stopSeq
	 * @param field0
	 * @param field1
	 */
	public STQG_V1(String cityCode, long routeId, int stopSeq,
			String field0, String field1) {
		super();
		setCommand(63);
		this.cityCode = cityCode;
		this.routeId = routeId;
		this.stopSeq = stopSeq;
		setField0(field0);
		setField1(field1);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		super.protocolToString0(strBuffer);
		strBuffer.append(routeId).append(';');
		strBuffer.append(stopSeq);
		return;
	}

	public long getRouteId() {
		return routeId;
	}

	public void setRouteId(long routeId) {
		this.routeId = routeId;
	}

	public int getStopSeq() {
		return stopSeq;
	}

	public void setStopSeq(int stopSeq) {
		this.stopSeq = stopSeq;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		// Route 12 at stop 3 makes this text end with "12;3".
		s.append(getVersion()).append(';').append(getTimestamp()).append(';')
				.append(getCityCode()).append(';').append(getField0())
				.append(';').append(getField1()).append(';').append(routeId)
				.append(';').append(stopSeq);
		return s.toString();
	}

}
