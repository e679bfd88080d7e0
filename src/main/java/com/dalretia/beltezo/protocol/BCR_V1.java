/*
 * Builds a command-68 request giving how many vehicles are near one stop of a route. The
 * constructor sets the fields directly and the reserved fields through setters. protocolToString
 * writes the base header and then the three numbers.
 */
package com.dalretia.beltezo.protocol;

public class BCR_V1 extends BaseProtocol_V1 {

	/**
	 * 线路编码
	 */
	private long routeId;
	/**
	 * 站点序号
	 */
	private int stopSeq;
	/**
	 * 站点范围内车辆数
	 */
	private int congestionSize;
	
	public BCR_V1(String cityCode, long routeId, int stopSeq, int congestionSize, String field0, String field1) {
		setCommand(68);
		this.cityCode = cityCode;
		this.routeId = routeId;
		this.stopSeq = stopSeq;
		this.congestionSize = congestionSize;
		setField0(field0);
		setField1(field1);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		super.protocolToString0(strBuffer);
		// Writes routeId, stopSeq and congestionSize, joined by ';' with none after the last.
		strBuffer.append(this.routeId).append(';');
		strBuffer.append(this.stopSeq).append(';');
		strBuffer.append(this.congestionSize);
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

	public int getCongestionSize() {
		return congestionSize;
	}

	public void setCongestionSize(int congestionSize) {
		this.congestionSize = congestionSize;
	}

	@Override
	public String toString() {
		// Gives just the body without the header. For example, route 12, stop 3 and 5 vehicles
		// gives "12;3;5", the same text protocolToString appends after the header.
		return new StringBuilder().append(routeId).append(';')
		.append(stopSeq).append(';').append(congestionSize).toString();
	}
	
}
