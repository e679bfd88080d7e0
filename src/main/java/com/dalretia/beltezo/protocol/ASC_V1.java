/*
 * Builds a command-1 request carrying a user id, a location fix, device and OS details, the city
 * name, GPS state and the app version. The constructor fills every value through setters.
 * protocolToString writes the base header and then these values as semicolon-separated fields in a
 * fixed order, which the server's reader depends on. toString builds a separate labelled form for
 * logs that leaves out the imei and the reserved fields.
 */
package com.dalretia.beltezo.protocol;

public class ASC_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = -2016520267428843304L;
	/**
	 * The user id is an int here, so it is written as plain digits.
	 */
	private int userId;
    /**
     * Latitude and longitude are written using Java's default double-to-text conversion, for
     * example 30.5 and 120.25.
     */
    private double latitude;
    private double longitude;
	// 手机型号
    private String platform;
	// 安卓 or IOS版本号
    private String paltformVersion;
	// 城市名称
    private String cityName;
	// 手机标识码
    private String imei;
    private String gpsStatus;
    private String gpsAccuracy;
    private String appVersion;

    /**
	 * 
	 * @param cityCode 城市编码
	 * @param field0 预留参数1
	 * @param field1 预留参数2
	 * @param userId 用户编码
	 * @param latitude 定位维度
	 * @param longitude 定位经度
	 * @param platform 手机型号
	 * @param paltformVersion Android or IOS 版本号
	 * @param cityName 城市中文名称
	 * @param imei 手机标示码
	 * @param appVersion 当前app版本号
	 */
	public ASC_V1(String cityCode, String field0, String field1, int userId, double latitude,
			double longitude, String platform, String paltformVersion, 
			String cityName, String imei, String gpsStatus, String gpsAccuracy, String appVersion) {
		// Command 1 identifies this request type in the header written by protocolToString0.
		setCommand(1);
		setCityCode(cityCode);
		setField0(field0);
		setField1(field1);
		setUserId(userId);
		setLatitude(latitude);
		setLongitude(longitude);
		setPlatform(platform);
		setPaltformVersion(paltformVersion);
		setCityName(cityName);
		setImei(imei);
		setGpsStatus(gpsStatus);
		setGpsAccuracy(gpsAccuracy);
		setAppVersion(appVersion);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		protocolToString0(strBuffer);
		// Ten values are joined by nine ';' with no trailing separator, in the order userId,
		// latitude, longitude, platform, platform version, city name, imei, GPS status, GPS
		// accuracy, app version. For example, user 7 at 30.5/120.25 starts "7;30.5;120.25;". A
		// null string is written as "null".
		strBuffer.append(getUserId()).append(';')
		.append(getLatitude()).append(';')
		.append(getLongitude()).append(';')
		.append(getPlatform()).append(';')
		.append(getPaltformVersion()).append(';')
		.append(getCityName()).append(';')
		.append(getImei()).append(';')
		.append(getGpsStatus()).append(';')
		.append(getGpsAccuracy()).append(';')
		.append(appVersion);
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getPaltformVersion() {
		return paltformVersion;
	}

	public void setPaltformVersion(String paltformVersion) {
		this.paltformVersion = paltformVersion;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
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

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Starts with cityCode and timestamp. The command, reserved fields and imei are not
		// included.
		sb.append("cityCode:").append(cityCode).append(';');
		sb.append("timestamp:").append(timestamp).append(';');
		sb.append("userId:").append(userId).append(';');
		sb.append("latitude:").append(latitude).append(';');
		sb.append("longitude:").append(longitude).append(';');
		sb.append("platform:").append(platform).append(';');
		sb.append("paltformVersion:").append(paltformVersion).append(';');
		sb.append("cityName:").append(cityName).append(';');
		sb.append("gpsStatus:").append(gpsStatus).append(';');
		sb.append("gpsAccuracy:").append(gpsAccuracy).append(';');
		sb.append("appVersion:").append(appVersion);
		return sb.toString();
	}	
}
