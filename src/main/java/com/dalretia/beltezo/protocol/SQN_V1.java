/*
 * Builds the command-52 request that creates a post with the given content. protocolToString
 * appends the content directly after the base header, with no separator added here. toString
 * builds the same text on its own builder.
 */
package com.dalretia.beltezo.protocol;

/**
 * 抢座圈新建帖子<br>
 * 命令52
 * 
 */
public class SQN_V1 extends BaseProtocol_V1 {
	private String content;

	/**
	 * @param cityCode
	 * @param content
	 * @param field0
	 * @param field1
	 */
	public SQN_V1(String cityCode, String content, String field0,
			String field1) {
		super();
		// The command is set as a decimal value through the setter, where the sibling classes
		// assign hex literals to the field.
		setCommand(52);
		this.cityCode = cityCode;
		this.content = content;
		setField0(field0);
		setField1(field1);
	}

	@Override
	public void protocolToString(StringBuilder strBuffer) {
		super.protocolToString0(strBuffer);
		strBuffer.append(this.content);
		return;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		protocolToString0(sb);
		sb.append(this.content);
		return sb.toString();
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
