/*
 * Models the outgoing route-list request with command code 91. It carries one route keyword after
 * the shared base fields, and protocolToString appends that keyword last.
 */
package com.dalretia.beltezo.protocol.V2;

import com.dalretia.beltezo.protocol.BaseProtocol_V1;

/**
* 获取路线列表的协议(协议号:5b)
*/
public class GRL_V2 extends BaseProtocol_V1 {

	private static final long serialVersionUID = 6463186378062043948L;
	private String routeKeyword;

	public GRL_V2(){
		// 91 is 0x5b, which matches the protocol number given in the class comment.
		super(91);
	}

	public GRL_V2(String cityCode, String field0, String field1, 
			String routeKeyword){
		super.setCommand(91);
		super.setCityCode(cityCode);
		this.setField0(field0);
		this.setField1(field1);
		this.setRouteKeyword(routeKeyword);
	}
	@Override
	public String toString() {
		return null;
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		protocolToString0(strBuffer);
		// The keyword is appended with no separator before or after it. Any ';' inside the keyword
		// itself would therefore become part of the field layout.
		strBuffer.append(this.getRouteKeyword());
	}

	public String getRouteKeyword() {
		return routeKeyword;
	}

	public void setRouteKeyword(String routeKeyword) {
		this.routeKeyword = routeKeyword;
	}

}
