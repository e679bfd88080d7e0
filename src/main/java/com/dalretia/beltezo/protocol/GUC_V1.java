/*
 * Requests the city list under command 33; the class has no fields of its own, so its sent text is
 * exactly what protocolToString0 writes.
 */
package com.dalretia.beltezo.protocol;

/**
 * 获取城市列表
 */
public class GUC_V1 extends BaseProtocol_V1 {

	public GUC_V1(String cityCode, String field0, String field1) {
		this.command = 33;
		this.cityCode = cityCode;
		this.field0 = field0;
		this.field1 = field1;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		this.protocolToString0(strBuffer);
	}

	@Override
	public String toString() {
		return null;
	}

}
