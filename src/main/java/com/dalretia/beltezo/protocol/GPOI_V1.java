/*
 * Holds a point-of-interest keyword under command 4 and serializes it after the base fields, so
 * the sent text is whatever protocolToString0 writes followed by the keyword.
 */
package com.dalretia.beltezo.protocol;

public class GPOI_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = 2420511509474155238L;

	private String poiKeyword;

	public GPOI_V1() {
		this.setCommand(4);

	}

	public GPOI_V1(String cityCode, String field0, String field1, String poiKeyword) {
		this.setCommand(4);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.setPoiKeyword(poiKeyword);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		this.protocolToString0(strBuffer);
		// The keyword goes out exactly as given, so a null keyword appends the text "null" and any
		// ';' inside it is kept.
		strBuffer.append(this.getPoiKeyword());

	}

	/**
	 * @return the poiKeyword
	 */
	public String getPoiKeyword() {
		return poiKeyword;
	}

	/**
	 * @param poiKeyword
	 *            the poiKeyword to set
	 */
	public void setPoiKeyword(String poiKeyword) {
		this.poiKeyword = poiKeyword;
	}

	@Override
	public String toString() {

		return null;
	}

}
