package com.dalretia.beltezo.protocol;

public class LCR_V1 extends BaseProtocol_V1 {
	private long routeId;
	private int stopSeq;
	private int congestionSize;

	/**
	 * Command 64 carrying a route id, a stop sequence and a congestion size.
	 */
	public LCR_V1(String cityCode, long routeId, int stopSeq, int congestionSize,
	    String field0, String field1) {
		super();
		this.setCommand(64);
		this.cityCode = cityCode;
		this.routeId = routeId;
		this.stopSeq = stopSeq;
		this.congestionSize = congestionSize;
		this.setField0(field0);
		this.setField1(field1);
	}

	/**
	 * Writes the header, then the three values with no trailing ';'. For example, route 8, stop 4,
	 * size 20 append "8;4;20".
	 */
	@Override
	public void protocolToString(StringBuilder strBuffer) {
		super.protocolToString0(strBuffer);
		strBuffer.append(routeId).append(';');
		strBuffer.append(stopSeq).append(';');
		strBuffer.append(congestionSize);
	}

	/**
	 * @return the routeId
	 */
	public long getRouteId() {
		return routeId;
	}

	/**
	 * @param routeId the routeId to set
	 */
	public void setRouteId(long routeId) {
		this.routeId = routeId;
	}

	/**
	 * @return the stopSeq
	 */
	public int getStopSeq() {
		return stopSeq;
	}

	/**
	 * @param stopSeq the stopSeq to set
	 */
	public void setStopSeq(int stopSeq) {
		this.stopSeq = stopSeq;
	}

	/**
	 * @return the congestionSize
	 */
	public int getCongestionSize() {
		return congestionSize;
	}

	/**
	 * @param congestionSize the congestionSize to set
	 */
	public void setCongestionSize(int congestionSize) {
		this.congestionSize = congestionSize;
	}

	/**
	 * Matches the payload part of protocolToString, without the header.
	 */
	@Override
	public String toString() {
		return routeId + ";" + stopSeq + ";" + congestionSize;
	}

}
