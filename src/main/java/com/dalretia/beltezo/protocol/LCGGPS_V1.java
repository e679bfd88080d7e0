/*
 * Request with command 66 whose body is the common header followed by two points, each as
 * longitude then latitude. The code neither orders nor checks the points, so the corners are sent
 * exactly as the caller passed them.
 */
package com.dalretia.beltezo.protocol;

/**
 * 按两点坐标获取区域内的上报信息 (命令66), 返回见 RLCGGPS_V1<br>
 * 正文: aLon;aLat;bLon;bLat
 */
public class LCGGPS_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = 5076263137645893654L;

	private double aLon;
	private double aLat;
	private double bLon;
	private double bLat;

	public LCGGPS_V1(String cityCode, String field0, String field1, double aLon, double aLat, double bLon, double bLat) {
		super(66);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.aLon = aLon;
		this.aLat = aLat;
		this.bLon = bLon;
		this.bLat = bLat;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		protocolToString0(strBuffer);
		// Example: a (120.0, 30.0) and b (120.5, 30.5) append "120.0;30.0;120.5;30.5" after the
		// header, with each value formatted as by Double.toString.
		strBuffer.append(this.aLon).append(';');
		strBuffer.append(this.aLat).append(';');
		strBuffer.append(this.bLon).append(';');
		strBuffer.append(this.bLat);
	}

	public double getALon() {
		return aLon;
	}

	public void setALon(double aLon) {
		this.aLon = aLon;
	}

	public double getALat() {
		return aLat;
	}

	public void setALat(double aLat) {
		this.aLat = aLat;
	}

	public double getBLon() {
		return bLon;
	}

	public void setBLon(double bLon) {
		this.bLon = bLon;
	}

	public double getBLat() {
		return bLat;
	}

	public void setBLat(double bLat) {
		this.bLat = bLat;
	}

	@Override
	public String toString() {
		return null;
	}

}
