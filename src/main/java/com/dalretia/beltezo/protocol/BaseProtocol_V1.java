/*
 * Request objects carry a command number and the shared header fields. A caller gets the body by
 * passing a StringBuilder to protocolToString, whose subclass implementations append the
 * five-field header through protocolToString0 and then their own fields. Subclasses set the
 * command through the int constructor and fill cityCode, field0 and field1 through the setters.
 */
package com.dalretia.beltezo.protocol;

import java.io.Serializable;

/**
 * 客户端请求协议的基类<br>
 * 每个请求的正文都以公共头开始: version;timestamp;cityCode;field0;field1; ,
 * 子类在 protocolToString 里先写公共头, 再接自己的正文。
 */
public abstract class BaseProtocol_V1 implements Serializable {

	/**
	 * Changing this id makes instances serialized under the old id fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -3523487326318263815L;

	/**
	 * 协议版本号, 写在公共头的第一个字段
	 */
	private static final int VERSION = 1;

	/**
	 * 命令号 (Protocols 中的值), 写在帧头里, 不在正文中
	 */
	protected int command;
	/**
	 * 城市代码
	 */
	protected String cityCode;
	/**
	 * 预留字段0
	 */
	protected String field0;
	/**
	 * 预留字段1
	 */
	protected String field1;
	/**
	 * 请求创建时间(毫秒), 只有调用 setTimestamp 才会设置, 否则为 0
	 */
	protected long timestamp;

	/**
	 * The no-argument constructor leaves command at 0 until setCommand is called.
	 */
	public BaseProtocol_V1() {
	}

	public BaseProtocol_V1(int command) {
		this.command = command;
	}

	/**
	 * 生成发送给服务器的正文
	 */
	public abstract void protocolToString(StringBuilder strBuffer);

	/**
	 * 写入公共头 version;timestamp;cityCode;field0;field1; ,以 ';' 结尾, 正文紧接其后。
	 * 为 null 的字段写成空串, 例如 "1;0;zj;;;"。
	 */
	protected void protocolToString0(StringBuilder strBuffer) {
		// The header calls getVersion rather than reading VERSION, so a subclass that overrides
		// getVersion changes the first header field.
		strBuffer.append(getVersion()).append(';');
		strBuffer.append(this.timestamp).append(';');
		strBuffer.append(this.cityCode == null ? "" : this.cityCode).append(';');
		strBuffer.append(this.field0 == null ? "" : this.field0).append(';');
		strBuffer.append(this.field1 == null ? "" : this.field1).append(';');
	}

	public int getVersion() {
		return VERSION;
	}

	public int getCommand() {
		return command;
	}

	public void setCommand(int command) {
		this.command = command;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getField0() {
		return field0;
	}

	public void setField0(String field0) {
		this.field0 = field0;
	}

	public String getField1() {
		return field1;
	}

	public void setField1(String field1) {
		this.field1 = field1;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
