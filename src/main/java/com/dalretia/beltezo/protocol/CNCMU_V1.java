/*
 * Builds a command-50 request that pairs a comment id with an int value. protocolToString writes
 * the base header followed by "id;value", so comment "c9" with value 1 gives "c9;1". The
 * no-argument constructor sets no command, so callers of that form must set it themselves.
 */
package com.dalretia.beltezo.protocol;

public class CNCMU_V1 extends BaseProtocol_V1
{

	private static final long serialVersionUID = 1L;
	private String comment_id;
	private int value;
	
	public String getComment_id() {
		return comment_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public CNCMU_V1() {
		super();
	}

	public CNCMU_V1(String cityCode, String field0, String field1, String comment_id, int value) {
		super();
		setCommand(50);
		setCityCode(cityCode);
		setField0(field0);
		setField1(field1);
		setComment_id(comment_id);
		setValue(value);
	}
	
	@Override
	public void protocolToString(StringBuilder strBuffer) {
		super.protocolToString0(strBuffer);
		strBuffer.append(getComment_id());
		strBuffer.append(';').append(getValue());
	}
	
	@Override
	public String toString() {
		// Labels the header values only; the comment id and value follow unlabelled.
		StringBuilder sb = new StringBuilder();
		sb.append("protocol:").append(command).append(';');
		sb.append("cityCode:").append(cityCode).append(';');
		sb.append("timestamp:").append(timestamp).append(';');
		sb.append(getComment_id()).append(';');
		sb.append(getValue());
		return sb.toString();
	}
	
	

}
