/*
 * Carries a location report under command 2: a latitude, a longitude and a short location type on
 * top of the common fields kept by the base class. protocolToString writes the base fields through
 * protocolToString0 and then appends the three values separated by ';'. toString builds a labeled
 * text meant for reading rather than sending. Both constructors fix the command, and the
 * six-argument one also fills the city code, field0, field1 and the location values.
 */
package com.dalretia.beltezo.protocol;

public class GNS_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = 5109013215739015912L;

	private double latitude;
	private double longitude;
	private short localtionType;

	public GNS_V1() {
		super(2);
	}

	public GNS_V1(String cityCode, String field0, String field1, double latitude, double longitude, short localtionType) {
		this.setCommand(2);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.setLatitude(latitude);
		this.setLongitude(longitude);
		this.setLocaltionType(localtionType);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		this.protocolToString0(strBuffer);
		// Doubles are appended in Java's default form, e.g. 31.5 and 121.25 give "31.5;121.25;",
		// and the location type follows them with no trailing separator.
		strBuffer.append(this.getLatitude()).append(';');
		strBuffer.append(this.getLongitude()).append(';');
		strBuffer.append(this.getLocaltionType());
	}

	/**
	 * @return the latitude
	 */
	public double getLatitude() {
		return latitude;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * @return the longitude
	 */
	public double getLongitude() {
		return longitude;
	}

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * @return the localtionType
	 */
	public short getLocaltionType() {
		return localtionType;
	}

	/**
	 * @param localtionType
	 *            the localtionType to set
	 */
	public void setLocaltionType(short localtionType) {
		this.localtionType = localtionType;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Reads the base class's command, cityCode and timestamp fields directly; field0 and
		// field1 are left out, and every label:value pair ends with ';'.
		sb.append("protocol:").append(this.command).append(';');
		sb.append("cityCode:").append(this.cityCode).append(';');
		sb.append("timestamp:").append(this.timestamp).append(';');
		sb.append("latitude:").append(this.latitude).append(';');
		sb.append("longitude:").append(this.longitude).append(';');
		sb.append("localtionType:").append(this.localtionType).append(';');
		return sb.toString();
	}
}
