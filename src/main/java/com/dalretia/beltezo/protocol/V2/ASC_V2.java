/*
 * Models the outgoing request with command code 67 that the client sends at startup, carrying
 * device, platform, version, usage-time and GPS details. The constructor fills every field at
 * once, writing the inherited cityCode, field0 and field1 directly. protocolToString and toString
 * build the same text: whatever protocolToString0 writes, then nine values joined by ';'.
 */
package com.dalretia.beltezo.protocol.V2;

import com.dalretia.beltezo.protocol.BaseProtocol_V1;

/**
 * 客户端启动时抛给服务器的协议
 */
public class ASC_V2 extends BaseProtocol_V1{
	/**
	 * This declaration order matches the order in which the fields are serialized. Keep the two
	 * orders aligned when adding or moving a field.
	 */
	private String cityName;
	private String platform;
	private String platformVersion;
	private String clientVersion;
	private String deviceToken;
	private String deviceUUID;
	private long timeStatistics;
	private String gpsStatus;
	private String gpsAccuracy;
	/**
	 * Several parameter names differ from the fields they fill: pVersion goes to platformVersion,
	 * deviceId to deviceUUID, useDuration to timeStatistics and isGps to gpsStatus. field0 and
	 * field1 come last in the argument list even though they are stored first.
	 */
	public ASC_V2(String cityCode, String cityName, String platform,
			String pVersion, String clientVersion, String deviceToken,
			String deviceId, long useDuration, String isGps, String gpsAccuracy, String field0, String field1){
		// The command is set here through setCommand because this constructor passes no code to
		// the superclass.
		super.setCommand(67);
		// These three are inherited fields assigned without setters. They must therefore be
		// visible to this subclass.
		this.cityCode = cityCode;
		this.field0 = field0;
		this.field1 = field1;
		this.cityName = cityName;
		this.platform = platform;
		this.platformVersion = pVersion;
		this.clientVersion = clientVersion;
		this.deviceToken = deviceToken;
		this.deviceUUID = deviceId;
		this.timeStatistics = useDuration;
		this.gpsStatus = isGps;
		this.gpsAccuracy = gpsAccuracy;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		protocolToString0(strBuffer);
		strBuffer.append(this.cityName).append(';');
		strBuffer.append(this.platform).append(';');
		strBuffer.append(this.platformVersion).append(';');
		strBuffer.append(this.clientVersion).append(';');
		strBuffer.append(this.deviceToken).append(';');
		strBuffer.append(this.deviceUUID).append(';');
		// The long is written in decimal, so a duration of 3600 appears as "3600" between its
		// separators.
		strBuffer.append(this.timeStatistics).append(';');
		strBuffer.append(this.gpsStatus).append(';');
		// The last value gets no trailing ';'. A full line therefore ends with the GPS accuracy
		// text itself, or "null" if it was never set.
		strBuffer.append(this.gpsAccuracy);
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getPlatformVersion() {
		return platformVersion;
	}

	public void setPlatformVersion(String platformVersion) {
		this.platformVersion = platformVersion;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public String getDeviceUUID() {
		return deviceUUID;
	}

	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}

	public long getTimeStatistics() {
		return timeStatistics;
	}

	public void setTimeStatistics(long timeStatistics) {
		this.timeStatistics = timeStatistics;
	}

	public String getGpsStatus() {
		return gpsStatus;
	}

	public void setGpsStatus(String gpsStatus) {
		this.gpsStatus = gpsStatus;
	}

	public String getGpsAccuracy() {
		return gpsAccuracy;
	}

	public void setGpsAccuracy(String gpsAccuracy) {
		this.gpsAccuracy = gpsAccuracy;
	}

	@Override
	public String toString() {
		// This repeats protocolToString step by step. Any change to the field list or the
		// separators must be made in both methods, or the logged text and the serialized text will
		// drift apart.
		StringBuilder strBuffer = new StringBuilder();
		protocolToString0(strBuffer);
		strBuffer.append(this.cityName).append(';');
		strBuffer.append(this.platform).append(';');
		strBuffer.append(this.platformVersion).append(';');
		strBuffer.append(this.clientVersion).append(';');
		strBuffer.append(this.deviceToken).append(';');
		strBuffer.append(this.deviceUUID).append(';');
		strBuffer.append(this.timeStatistics).append(';');
		strBuffer.append(this.gpsStatus).append(';');
		strBuffer.append(this.gpsAccuracy);
		return strBuffer.toString();
	}

}
