/*
 * Navigation request with command 86. Its body is the header, then the two coordinate pairs, each
 * as longitude then latitude, and then the two place names, all separated by ';'.
 */
package com.dalretia.beltezo.protocol;

/**
 * 按起终点坐标和地名获取导航信息 (命令86)<br>
 * 正文: aLon;aLat;bLon;bLat;aPlace;bPlace
 * 字符串原样写入, null 写成 "null", 其中含有 ';' 会被当作分隔符。
 */
public class GNISR_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = -3304513511506903387L;

	private double aLon;
	private double aLat;
	private double bLon;
	private double bLat;
	private String aPlace;
	private String bPlace;

	public GNISR_V1(String cityCode, String field0, String field1, double aLon, double aLat, double bLon, double bLat, String aPlace, String bPlace) {
		super(86);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.aLon = aLon;
		this.aLat = aLat;
		this.bLon = bLon;
		this.bLat = bLat;
		this.aPlace = aPlace;
		this.bPlace = bPlace;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		protocolToString0(strBuffer);
		// The doubles go through StringBuilder.append(double), which formats like Double.toString.
		// So 120.15 prints "120.15", a whole value such as 120 prints "120.0", and magnitudes
		// below 0.001 or from 10^7 up switch to exponent form, such as "1.0E-4".
		strBuffer.append(this.aLon).append(';');
		strBuffer.append(this.aLat).append(';');
		strBuffer.append(this.bLon).append(';');
		strBuffer.append(this.bLat).append(';');
		// The place names come after the four numbers, and bPlace ends the body with no trailing
		// ';'.
		strBuffer.append(this.aPlace).append(';');
		strBuffer.append(this.bPlace);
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

	public String getAPlace() {
		return aPlace;
	}

	public void setAPlace(String aPlace) {
		this.aPlace = aPlace;
	}

	public String getBPlace() {
		return bPlace;
	}

	public void setBPlace(String bPlace) {
		this.bPlace = bPlace;
	}

	@Override
	public String toString() {
		return null;
	}

}
