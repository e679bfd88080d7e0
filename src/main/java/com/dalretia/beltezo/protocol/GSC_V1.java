/*
 * Carries a telephone number under command 8, appended by protocolToString after the base fields.
 */
package com.dalretia.beltezo.protocol;

public class GSC_V1 extends BaseProtocol_V1 {

	private static final long serialVersionUID = -7331352576703205165L;

	private String tel;

	public GSC_V1() {
		super(8);
	}

	public GSC_V1(String cityCode, String field0, String field1, String tel) {
		this.setCommand(8);
		this.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.setTel(tel);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		this.protocolToString0(strBuffer);
		// The number is written verbatim as the last token: null becomes "null", and a ';' inside
		// it reads as an extra field to anything that splits on ';'.
		strBuffer.append(this.getTel());

	}


	/**
	 * @return the tel
	 */
	public String getTel() {
		return tel;
	}

	/**
	 * @param tel
	 *            the tel to set
	 */
	public void setTel(String tel) {
		this.tel = tel;
	}

	@Override
	public String toString() {
		return null;
	}
}
