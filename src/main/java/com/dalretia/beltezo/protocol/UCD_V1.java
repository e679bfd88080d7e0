/*
 * Builds the request for command 34, a user report carrying a place, a picture link and contact
 * details. The constructor sets the three header values through the base-class setters and keeps
 * the thirteen body values. protocolToString writes the header through protocolToString0, then
 * appends the body in the fixed order that the receiver reads by position.
 */
package com.dalretia.beltezo.protocol;

/**
 * 用户反馈 (命令34)<br>
 * 正文: userId;routeName;stopName;lat;lng;imageUrl;detail;email;phone;type;flag;city;district
 * 字符串原样写入, 其中含有 ';' 会被当作分隔符。
 */
public class UCD_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = 4187519373460219732L;

	private String userId;
	private String routeName;
	private String stopName;
	private double lat;
	private double lng;
	private String imageUrl;
	private String detail;
	private String email;
	private String phone;
	private int type;
	private int flag;
	private String city;
	private String district;

	/**
	 * The argument order differs from the other requests in this package: field0 and field1 come
	 * last here, not right after cityCode. All of them are Strings, so a caller who swaps them
	 * still compiles.
	 */
	public UCD_V1(String cityCode, String userId, String routeName, String stopName,
			double lat, double lng, String imageUrl, String detail, String email, String phone,
			int type, int flag, String city, String district, String field0, String field1) {
		super(34);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.userId = userId;
		this.routeName = routeName;
		this.stopName = stopName;
		this.lat = lat;
		this.lng = lng;
		this.imageUrl = imageUrl;
		this.detail = detail;
		this.email = email;
		this.phone = phone;
		this.type = type;
		this.flag = flag;
		this.city = city;
		this.district = district;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		protocolToString0(strBuffer);
		// Twelve ';' separate the thirteen values, so moving any append changes which field the
		// receiver reads in that slot. A null String is written as the letters null. The doubles
		// go through StringBuilder.append(double), which uses exponent form below 10^-3, so a lat
		// of 0.0005 is written as "5.0E-4". The ints are written in plain decimal.
		strBuffer.append(userId).append(';')
		.append(routeName).append(';')
		.append(stopName).append(';')
		.append(lat).append(';')
		.append(lng).append(';')
		.append(imageUrl).append(';')
		.append(detail).append(';')
		.append(email).append(';')
		.append(phone).append(';')
		.append(type).append(';')
		.append(flag).append(';')
		.append(city).append(';')
		.append(district);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRouteName() {
		return routeName;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public String getStopName() {
		return stopName;
	}

	public void setStopName(String stopName) {
		this.stopName = stopName;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	@Override
	public String toString() {
		return null;
	}

}
