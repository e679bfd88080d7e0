/*
 * Navigation request with command 6 that carries only coordinates. Its body is the header, then
 * startLon;startLat;endLon;endLat, with longitude before latitude for each point.
 */
package com.dalretia.beltezo.protocol;

/**
 * 获取导航信息 (命令6)<br>
 * 正文: startLon;startLat;endLon;endLat
 */
public class GNI_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = -8041481742924647959L;

	private double startLon;
	private double startLat;
	private double endLon;
	private double endLat;

	public GNI_V1(String cityCode, String field0, String field1, double startLon, double startLat, double endLon, double endLat) {
		super(6);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.startLon = startLon;
		this.startLat = startLat;
		this.endLon = endLon;
		this.endLat = endLat;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		protocolToString0(strBuffer);
		// Example: start (120.1, 30.2) and end (120.5, 30.3) with header "1;0;zj;;;" give
		// "1;0;zj;;;120.1;30.2;120.5;30.3".
		strBuffer.append(this.startLon).append(';');
		strBuffer.append(this.startLat).append(';');
		strBuffer.append(this.endLon).append(';');
		// All four fields are primitive doubles, so none can print as "null"; a NaN value would
		// print as "NaN".
		strBuffer.append(this.endLat);
	}

	public double getStartLon() {
		return startLon;
	}

	public void setStartLon(double startLon) {
		this.startLon = startLon;
	}

	public double getStartLat() {
		return startLat;
	}

	public void setStartLat(double startLat) {
		this.startLat = startLat;
	}

	public double getEndLon() {
		return endLon;
	}

	public void setEndLon(double endLon) {
		this.endLon = endLon;
	}

	public double getEndLat() {
		return endLat;
	}

	public void setEndLat(double endLat) {
		this.endLat = endLat;
	}

	@Override
	public String toString() {
		return null;
	}

}
