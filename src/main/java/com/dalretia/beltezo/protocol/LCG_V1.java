package com.dalretia.beltezo.protocol;

public class LCG_V1 extends BaseProtocol_V1 {
	private long routeId;
	private int stopStartSeq;
	private int stopEndSeq;

	/**
	 * Command 65 carrying a route id plus a start and an end stop sequence.
	 */
	public LCG_V1(String cityCode, long routeId, int stopStartSeq, int stopEndSeq,
	    String field0, String field1) {
		super();
		this.setCommand(65);
		this.cityCode = cityCode;
		this.routeId = routeId;
		this.stopStartSeq = stopStartSeq;
		this.stopEndSeq = stopEndSeq;
		this.setField0(field0);
		this.setField1(field1);
	}

	/**
	 * Writes the header, then route, start and end with no trailing ';'. For example, route 8,
	 * start 3, end 7 append "8;3;7".
	 */
	@Override
	public void protocolToString(StringBuilder strBuffer) {
		super.protocolToString0(strBuffer);
		strBuffer.append(routeId).append(';');
		strBuffer.append(stopStartSeq).append(';');
		strBuffer.append(stopEndSeq);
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
	 * @return the stopStartSeq
	 */
	public int getStopStartSeq() {
		return stopStartSeq;
	}

	/**
	 * @param stopStartSeq the stopStartSeq to set
	 */
	public void setStopStartSeq(int stopStartSeq) {
		this.stopStartSeq = stopStartSeq;
	}

	/**
	 * @return the stopEndSeq
	 */
	public int getStopEndSeq() {
		return stopEndSeq;
	}

	/**
	 * @param stopEndSeq the stopEndSeq to set
	 */
	public void setStopEndSeq(int stopEndSeq) {
		this.stopEndSeq = stopEndSeq;
	}

	/**
	 * Matches the payload part of protocolToString, without the header.
	 */
	@Override
	public String toString() {
		return routeId + ";" + stopStartSeq + ";" + stopEndSeq;
	}
}
