/*
 * Builds the command-62 request that reports how many people are queuing at one stop on a route.
 * protocolToString appends "routeId;stopSeq;queueSize" after the base header, so route 12, stop 3
 * and 5 people give "12;3;5". toString returns the same three values without the header.
 */
package com.dalretia.beltezo.protocol;

/**
 * 人气广场汇报排队人数
 * 
 */
public class STQR_V1 extends BaseProtocol_V1 {

	private long routeId;
	private int stopSeq;
	/**
	 * No range check is applied, so zero or negative counts are written as given.
	 */
	private int queueSize;

	/**
	 * 排队的总数
	 * 
	 * @param cityCode
	 * @param routeId
	 * @param stopSeq
	 * @param queueSize
	 * @param field0
	 * @param field1
	 */
	public STQR_V1(String cityCode, long routeId, int stopSeq,
			int queueSize, String field0, String field1) {
		super();
		setCommand(62);
		this.cityCode = cityCode;
		this.routeId = routeId;
		this.stopSeq = stopSeq;
		this.queueSize = queueSize;
		setField0(field0);
		setField1(field1);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		super.protocolToString0(strBuffer);
		strBuffer.append(this.routeId).append(';');
		strBuffer.append(this.stopSeq).append(';');
		strBuffer.append(this.queueSize);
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

	public int getQueueSize() {
		return queueSize;
	}

	public void setQueueSize(int queueSize) {
		this.queueSize = queueSize;
	}

	@Override
	public String toString() {
		return routeId + ";" + stopSeq + ";" + queueSize;
	}

}
